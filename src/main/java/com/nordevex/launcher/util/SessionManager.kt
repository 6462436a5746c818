/*
 * Persists one login session in a private preferences file: saveSession writes the address, user,
 * password, expiry text and a logged-in flag together, the getters read them back with fallbacks,
 * and logout wipes the file.
 */
package com.nordevex.launcher.util

import android.content.Context
import android.content.SharedPreferences

object SessionManager {
    private const val PREF_NAME = "XtreamSession"
    private const val KEY_DNS = "dns"
    private const val KEY_USER = "user"
    private const val KEY_PASS = "pass"
    private const val KEY_EXPIRY = "expiry_date"
    private const val KEY_IS_LOGGED_IN = "is_logged_in"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun saveSession(context: Context, dns: String, user: String, pass: String, expiry: String) {
        getPrefs(context).edit().apply {
            putString(KEY_DNS, dns)
            putString(KEY_USER, user)
            putString(KEY_PASS, pass)
            putString(KEY_EXPIRY, expiry)
            putBoolean(KEY_IS_LOGGED_IN, true)
            apply()
        }
    }

    fun isLoggedIn(context: Context): Boolean {
        return getPrefs(context).getBoolean(KEY_IS_LOGGED_IN, false)
    }

    fun getCredentials(context: Context): Triple<String, String, String> {
        val prefs = getPrefs(context)
        return Triple(
            prefs.getString(KEY_DNS, "") ?: "",
            prefs.getString(KEY_USER, "") ?: "",
            prefs.getString(KEY_PASS, "") ?: ""
        )
    }

    fun getExpiryDate(context: Context): String {
        // Falls back to the text Unknown when no expiry was saved.
        return getPrefs(context).getString(KEY_EXPIRY, "Unknown") ?: "Unknown"
    }

    fun logout(context: Context) {
        // Clearing drops every key, including the flag, so isLoggedIn returns false afterwards.
        getPrefs(context).edit().clear().apply()
    }
}
