package com.nordevex.launcher.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds per pixel: a larger number makes the scroll slower.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 40 ms per inch of travel; at 320 dpi that is 0.125 ms per pixel, so 1000 px
                // takes about 125 ms.
                return 40f / displayMetrics.densityDpi
            }

            // 🟢 Align the target item with the start of the list
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            // Do the same for horizontal lists
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // The target must be set before starting, since the scroller searches for this position.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
