package com.nordevex.launcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordevex.launcher.model.Category
import com.nordevex.launcher.model.Channel

class CategoryAdapter(
    private var categories: List<Category>,
    private val isPortrait: Boolean,
    private val onChannelClick: (Channel, List<Channel>) -> Unit,
    private val onChannelFocus: (Channel) -> Unit,
    private val onFavoriteChanged: () -> Unit
) : RecyclerView.Adapter<CategoryAdapter.VH>() {

    // Shared Pool: lets the inner rows reuse channel views instead of creating new ones per row
    private val viewPool = RecyclerView.RecycledViewPool()

    fun updateData(newCategories: List<Category>) {
        categories = newCategories
        // Rebinds every row, which rebuilds each row's inner adapter.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_category_row, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val cat = categories[position]

        // Bind Title
        holder.title.text = cat.title

        // Ensure Visibility
        holder.title.alpha = 1f
        holder.recycler.alpha = 1f

        // Bind Inner Adapter
        val innerAdapter = ChannelAdapter(cat.channels, isPortrait, onChannelClick, onChannelFocus, onFavoriteChanged)

        // Setup Inner RecyclerView
        holder.recycler.apply {
            // Setup runs once per row view. A recycled row keeps its layout manager, pool and
            // focus settings, and later binds only swap in the new adapter.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                // Shared Pool
                setRecycledViewPool(viewPool)

                // Performance Tweaks
                setHasFixedSize(true)
                setItemViewCacheSize(20)

                // Drawing Optimizations
                clipToPadding = false
                // Focused cards scale to 1.12 in ChannelAdapter, so children and padding must not
                // clip the enlarged card.
                clipChildren = false
                setNestedScrollingEnabled(false)

                // The rows should NOT be focusable. Focus should jump straight to the items inside.
                isFocusable = false
                // The row takes focus only when none of its cards can, so D-pad moves land on a
                // card.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            adapter = innerAdapter

            // Clear any explicit up-focus target so the default focus search is used
            nextFocusUpId = View.NO_ID
        }
    }

    override fun getItemCount() = categories.size

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.txtCategoryTitle)
        val recycler: RecyclerView = v.findViewById(R.id.recyclerInner)
    }
}
