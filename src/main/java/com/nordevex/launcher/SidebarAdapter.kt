/*
 * Lists category titles for a sidebar and reports the tapped row's position to the caller, not the
 * Category itself. On a focus change the row switches between yellow text with a focus background
 * and white text with no background, which makes D-pad navigation visible.
 */
package com.nordevex.launcher

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nordevex.launcher.model.Category

class SidebarAdapter(
    private val categories: List<Category>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<SidebarAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val txtName: TextView = v.findViewById(R.id.txtCatName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sidebar_category, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.txtName.text = categories[position].title
        // The position is captured at bind time; because both listeners are set again on every
        // bind, a recycled row reports its current position.
        holder.itemView.setOnClickListener { onClick(position) }
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.txtName.setTextColor(Color.parseColor("#FFC107")) // Kuning
                v.setBackgroundResource(R.drawable.bg_item_focus)
            } else {
                holder.txtName.setTextColor(Color.WHITE)
                // Clearing the background restores the unfocused look set up above.
                v.background = null
            }
        }
    }

    override fun getItemCount() = categories.size
}
