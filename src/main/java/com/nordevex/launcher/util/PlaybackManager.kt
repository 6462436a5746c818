/*
 * Keeps one playback position per URL in a private preferences file, keyed by the URL itself.
 */
package com.nordevex.launcher.util

import android.content.Context

object PlaybackManager {
    private const val PREF_NAME = "playback_pos"

    fun savePosition(context: Context, url: String, pos: Long) {
        // Below 5000 nothing is written, so any earlier position saved for this URL is kept.
        if (pos < 5000) return // Don't save if they watched less than 5 seconds
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(url, pos).apply()
    }

    fun getPosition(context: Context, url: String): Long {
        // URLs with nothing saved give 0.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(url, 0L)
    }

    fun clearPosition(context: Context, url: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(url).apply()
    }
}
