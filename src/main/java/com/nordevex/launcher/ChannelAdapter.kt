/*
 * Shows one horizontal row of channel cards, sizing each card from the screen width and
 * orientation, loading its thumbnail with Glide and, on landscape cards for VOD or series streams,
 * swapping in a backdrop from TmdbRepository. A focus change scales and lights up the card,
 * scrolls it toward the screen centre and reports it through onFocus. If the card keeps focus for
 * BLINK_DELAY, its border starts pulsing. A click passes the channel and the whole row list to
 * onClick. A long press opens a dialog that toggles the favourite, keyed by stream URL through
 * FavoriteManager, and then calls onFavoriteChanged.
 */
package com.nordevex.launcher

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.network.TmdbRepository
import com.nordevex.launcher.util.FavoriteManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChannelAdapter(
    private val items: List<Channel>,
    private val isPortrait: Boolean,
    private val onClick: (Channel, List<Channel>) -> Unit,
    private val onFocus: (Channel) -> Unit,
    private val onFavoriteChanged: () -> Unit
) : RecyclerView.Adapter<ChannelAdapter.VH>() {

    /**
     * Milliseconds a card must keep focus before its border starts pulsing.
     */
    private val BLINK_DELAY = 2000L

    /**
     * A single animator is shared by every card, so stopBlinkingAnimation cancels whichever pulse
     * is running, whatever border it belongs to.
     */
    private var blinkingAnimator: ObjectAnimator? = null
    /**
     * One main-thread handler for all cards. Clearing its callbacks on any focus change drops
     * every pending blink start, not just this card's.
     */
    private val inactivityHandler = Handler(Looper.getMainLooper())

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val container: View = v.findViewById(R.id.mainContainer)
        val img: ImageView = v.findViewById(R.id.imgLogo)
        val border: View = v.findViewById(R.id.viewBorder)
        val glow: View = v.findViewById(R.id.viewGlow)
        // The backdrop lookup for the channel currently bound, kept so a rebind can cancel it.
        var backdropJob: Job? = null

        val startBlinkingRunnable = Runnable {
            startBlinkingAnimation(border)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)

        val displayMetrics = parent.context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val density = displayMetrics.density

        // 60 dp of list padding is taken off the screen width before it is split among the cards.
        val listPadding = (60 * density).toInt()
        val availableWidth = screenWidth - listPadding

        val layoutParams = v.layoutParams

        // Worked example at 1920 px wide and density 2: available width is 1800 and the margin is
        // 24, so a portrait card is 1800/7 - 24 = 233 px wide and (233 * 1.5).toInt() = 349 px
        // tall.
        if (isPortrait) {
            val itemMargin = (12 * density).toInt()
            val cardWidth = (availableWidth / 7) - itemMargin
            val cardHeight = (cardWidth * 1.5).toInt()
            layoutParams.width = cardWidth
            layoutParams.height = cardHeight
        } else {
            // Same screen in landscape: the margin is 32, so a card is 1800/6 - 32 = 268 px wide
            // and 268 * 9 / 16 = 150 px tall, using integer division.
            val itemMargin = (16 * density).toInt()
            val cardWidth = (availableWidth / 6) - itemMargin
            val cardHeight = (cardWidth * 9) / 16
            layoutParams.width = cardWidth
            layoutParams.height = cardHeight
        }

        v.layoutParams = layoutParams
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        Glide.with(holder.itemView).load(item.thumbnail).placeholder(R.drawable.ic_launcher_background).error(android.R.color.darker_gray).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.img)

        // The thumbnail above is always loaded first. Landscape VOD or series cards then replace
        // it with a backdrop when the lookup returns one. A recycled card drops the lookup started
        // for the channel it showed before.
        holder.backdropJob?.cancel()
        if (!isPortrait && isVodOrSeries(item)) {
            holder.backdropJob = CoroutineScope(Dispatchers.Main).launch {
                // The lookup is keyed by channel name. A null result leaves the thumbnail in
                // place.
                val backdrop = TmdbRepository.getBackdrop(item.name)
                if (backdrop != null) {
                    Glide.with(holder.itemView).load(backdrop).centerCrop().into(holder.img)
                }
            }
        }

        // Every focus change, gained or lost, first clears pending blink starts and stops any
        // pulse. A pulse therefore only runs on a card that stayed focused for the full delay.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            inactivityHandler.removeCallbacksAndMessages(null)
            stopBlinkingAnimation(holder.border)

            if (hasFocus) {
                holder.container.animate().scaleX(1.12f).scaleY(1.12f).setDuration(200).start()
                holder.border.animate().alpha(1f).setDuration(200).start()
                holder.glow.visibility = View.VISIBLE
                holder.glow.animate().alpha(1f).setDuration(200).start()

                // The card's parent is the row's RecyclerView. If the cast fails, centring is
                // skipped.
                val parent = v.parent as? RecyclerView
                // Uses the position captured when the card was bound, not a position looked up at
                // focus time.
                layoutManagerScrollCenter(parent, v, position)

                onFocus(item)

                // Each card has its own runnable, but all are posted to the shared handler.
                inactivityHandler.postDelayed(holder.startBlinkingRunnable, BLINK_DELAY)
            } else {
                holder.container.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                holder.border.animate().alpha(0f).setDuration(200).start()
                holder.glow.animate().alpha(0f).setDuration(200).withEndAction { holder.glow.visibility = View.INVISIBLE }.start()
            }
        }

        // The full row list is passed along with the clicked channel.
        holder.itemView.setOnClickListener { onClick(item, items) }

        holder.itemView.setOnLongClickListener {
            val context = holder.itemView.context
            showOptionDialog(context, item)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    private fun startBlinkingAnimation(borderView: View) {
        borderView.alpha = 1f

        // Alpha runs 1 to 0.5 to 1 over 1500 ms, and REVERSE mode repeats it forever until
        // cancelled.
        val alphaPulse = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.5f, 1f)

        blinkingAnimator = ObjectAnimator.ofPropertyValuesHolder(borderView, alphaPulse).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun stopBlinkingAnimation(borderView: View) {
        blinkingAnimator?.cancel()
        blinkingAnimator = null
        // Alpha is set back to 1 here. On focus loss, the listener then fades the border to 0.
        borderView.alpha = 1f
    }

    private fun layoutManagerScrollCenter(recyclerView: RecyclerView?, view: View, position: Int) {
        if (recyclerView == null) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val screenWidth = view.context.resources.displayMetrics.widthPixels
            val itemWidth = view.width
            // Example: on a 1920 px screen with a 233 px card, the offset is 960 - 116 = 844.
            // Placing the card's left edge 844 px in puts its middle at the screen centre.
            val offset = (screenWidth / 2) - (itemWidth / 2)
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun getItemCount() = items.size

    private fun isVodOrSeries(ch: Channel): Boolean {
        // Only the URL is lowercased for the extension check. The TAG markers in referer must
        // match case exactly.
        val url = ch.streamUrl.lowercase()
        return url.endsWith(".mkv") || url.endsWith(".mp4") || url.endsWith(".avi") || ch.referer.contains("TAG:MOVIE") || ch.referer.contains("TAG:SERIES")
    }

    private fun showOptionDialog(context: Context, channel: Channel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_channel_options)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtTitle = dialog.findViewById<TextView>(R.id.txtDialogTitle)
        val btnFav = dialog.findViewById<Button>(R.id.btnFavorite)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

        txtTitle.text = channel.name

        // The dialog keeps its own copy of the favourite state. The button flips both the stored
        // value and this copy before dismissing.
        var isFav = FavoriteManager.isFavorite(context, channel.streamUrl)
        updateFavButtonUI(btnFav, isFav)

        btnFav.setOnClickListener {
            if (isFav) {
                FavoriteManager.removeFavorite(context, channel.streamUrl)
                isFav = false
            } else {
                FavoriteManager.addFavorite(context, channel.streamUrl)
                isFav = true
            }
            updateFavButtonUI(btnFav, isFav)
            dialog.dismiss()
            onFavoriteChanged()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The tint is applied to the button's existing background drawable. The label and colour both
     * follow isFav.
     */
    private fun updateFavButtonUI(btn: Button, isFav: Boolean) {
        if (isFav) {
            btn.text = "REMOVE FAVORITE"
            btn.background.setTint(Color.parseColor("#CC3333")) // Merah
        } else {
            btn.text = "ADD TO FAVORITE"
            btn.background.setTint(Color.parseColor("#FFC107")) // Kuning
        }
    }
}
