/*
 * Shows a short error toast saying that no download link was found.
 */
package com.nordevex.launcher

import android.widget.Toast

internal fun MainActivity.showNoDownloadLinkToast() =
    Toast.makeText(this, "Error: Link download tidak ditemukan", Toast.LENGTH_SHORT).show()
