/*
 * Forces a fresh playlist load; unlike loadCategoriesOrEmpty, any exception reaches the caller.
 */
package com.nordevex.launcher

import com.nordevex.launcher.model.Category
import com.nordevex.launcher.network.PlaylistRepository

internal suspend fun MainActivity.reloadCategories(): List<Category> =
    PlaylistRepository.loadHybrid(applicationContext, MASTER, true)
