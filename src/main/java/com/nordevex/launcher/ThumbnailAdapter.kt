/*
 * Shows channels as poster tiles, each with a center-cropped thumbnail and its name. A tile that
 * gains focus grows to 1.08 scale over 150 ms and reports its channel to onFocus, then shrinks
 * back to 1.0 when it loses focus. A click reports the channel to onClick, so the caller can react
 * separately to browsing and to selecting.
 */
package com.nordevex.launcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nordevex.launcher.model.Channel

class ThumbnailAdapter(
    private val data: List<Channel>,
    private val onClick: (Channel) -> Unit,
    private val onFocus: (Channel) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        
        // LOAD POSTER
        Glide.with(holder.img)
            .load(item.thumbnail)
            .centerCrop()
            .into(holder.img)
        
        holder.title.text = item.name

        // EFEK TV: Jika fokus -> Scale 1.08
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            holder.itemView.animate().scaleX(if (hasFocus) 1.08f else 1.0f).scaleY(if (hasFocus) 1.08f else 1.0f).setDuration(150).start()
            // Only gaining focus is reported; losing focus just runs the shrink animation.
            if (hasFocus) onFocus(item)
        }
        
        // The item is captured per bind, so a reused view reports the channel it currently shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = data.size

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.thumbImage)
        val title: TextView = v.findViewById(R.id.thumbTitle)
    }
}
