/*
 * Smooth scroller that brings the target item to the top of the list.
 */
package com.nordevex.launcher

import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollToCategoryScroller(activity: MainActivity) : LinearSmoothScroller(activity) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
