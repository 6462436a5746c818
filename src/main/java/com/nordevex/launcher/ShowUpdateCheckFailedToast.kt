/*
 * Shows a short toast for a failed update check, including the exception message.
 */
package com.nordevex.launcher

import android.widget.Toast

internal fun MainActivity.showUpdateCheckFailedToast(e: Exception) =
    Toast.makeText(this, "Gagal cek update: ${e.message}", Toast.LENGTH_SHORT).show()
