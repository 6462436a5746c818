/*
 * Loads playlist categories through PlaylistRepository.loadHybrid and turns any exception into an
 * empty list, so callers never see a failure.
 */
package com.nordevex.launcher

import com.nordevex.launcher.model.Category
import com.nordevex.launcher.network.PlaylistRepository

internal suspend fun MainActivity.loadCategoriesOrEmpty(force: Boolean): List<Category> = try {
    PlaylistRepository.loadHybrid(applicationContext, MASTER, force)
} catch (e: Exception) {
    emptyList()
}
