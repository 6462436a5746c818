/*
 * Handles sidebar clicks. The last position closes the sidebar and asks to confirm exit, and every
 * other position closes it and scrolls to that category.
 */
package com.nordevex.launcher

import com.nordevex.launcher.model.Category

class SidebarItemClick(
    private val sidebarItems: ArrayList<Category>,
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // For example, with five items position 4 asks to exit, and positions 0 to 3 scroll.
        if (position == sidebarItems.size - 1) {
            activity.closeSidebar()
            activity.showExitConfirmation()
        } else {
            activity.closeSidebar()
            activity.scrollToCategory(position)
        }
    }
}
