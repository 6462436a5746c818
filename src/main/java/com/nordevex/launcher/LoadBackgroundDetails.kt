/*
 * Fills the detail panel for a channel: after a short pause it looks up metadata by title, fills
 * the text views and cross-fades in a backdrop image when one is given.
 */
package com.nordevex.launcher

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.network.TmdbRepository
import kotlinx.coroutines.delay

suspend fun MainActivity.loadBackgroundDetails(displayTitle: String, ch: Channel) {
    delay(700) // Short wait before looking up details
    val meta = TmdbRepository.getDetailedInfo(displayTitle, isSeries(ch))
    // When no metadata comes back, the text views and background keep what they showed before.
    if (meta != null) {
        binding.txtTitle.text = meta.title
        // Empty genres fall back to the channel's own category.
        binding.txtCategory.text = meta.genres.ifEmpty { ch.category }
        binding.txtOverview.text = meta.overview
        binding.txtMetadata.text = "${meta.releaseDate}  •  ⭐ ${meta.rating}"

        // With no backdrop URL the current background image stays; otherwise the new one fades in
        // over 1000 ms.
        meta.backdropUrl?.let { url ->
            Glide.with(this@loadBackgroundDetails)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(binding.imgBackground)
        }
    }
}
