/*
 * Drives the reload progress dialog. It downloads categories on the IO dispatcher, stores their
 * flattened channels in allChannelsMaster and shows a finished state for one second. It then
 * closes the dialog and redraws the active tab.
 */
package com.nordevex.launcher

import android.app.Dialog
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.runReloadProgress(txt: TextView, pb: ProgressBar, d: Dialog) {
    txt.text = "Mengunduh Playlist..."
    try {
        val categories = withContext(Dispatchers.IO) { reloadCategories() }
        allChannelsMaster = categories.flatMap { it.channels }

        // By this point allChannelsMaster has already been replaced, even when the new list is
        // empty.
        if (allChannelsMaster.isEmpty()) {
            d.dismiss()
            Toast.makeText(this, "Gagal memuat playlist", Toast.LENGTH_LONG).show()
            return
        }

        txt.text = "Data diperbarui!"
        pb.isIndeterminate = false
        pb.progress = 100
        delay(1000)
    } catch (e: Exception) {
        d.dismiss()
        return
    }

    try {
        d.dismiss()
        switchTab(activeTab)
    } catch (e: Exception) {
        d.dismiss()
    }
}
