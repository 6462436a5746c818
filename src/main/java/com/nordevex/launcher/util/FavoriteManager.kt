package com.nordevex.launcher.util

import android.content.Context

/**
 * Favorites are kept as one string set of URLs, so adding a URL twice stores it once and no order
 * is kept.
 */
object FavoriteManager {

    private const val PREF_NAME = "ZalogiFavs"
    private const val KEY_FAVS = "fav_urls"

    // 🟢 1. Check if a URL is in the Love list
    fun isFavorite(context: Context, url: String): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val favs = prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet()
        return favs.contains(url)
    }

    // 🟢 2. Add a channel/movie/series to the Love list
    fun addFavorite(context: Context, url: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // We must create a copy of the Set, otherwise Android ignores the update
        val favs = prefs.getStringSet(KEY_FAVS, HashSet<String>())?.toMutableSet() ?: mutableSetOf()
        favs.add(url)
        prefs.edit().putStringSet(KEY_FAVS, favs).apply()
    }

    // 🟢 3. Remove a channel/movie/series from the Love list
    fun removeFavorite(context: Context, url: String) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val favs = prefs.getStringSet(KEY_FAVS, HashSet<String>())?.toMutableSet() ?: mutableSetOf()
        // An absent URL causes no write at all.
        if (favs.contains(url)) {
            favs.remove(url)
            prefs.edit().putStringSet(KEY_FAVS, favs).apply()
        }
    }

    // 🟢 4. Get the full list of Love URLs
    fun getFavoriteUrls(context: Context): Set<String> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // This is the set held by SharedPreferences; callers must not modify it, or stored and
        // in-memory contents may diverge.
        return prefs.getStringSet(KEY_FAVS, emptySet()) ?: emptySet()
    }
}
