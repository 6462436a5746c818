/*
 * Shows a short toast telling the user the app is already up to date.
 */
package com.nordevex.launcher

import android.widget.Toast

internal fun MainActivity.showLatestVersionToast() =
    Toast.makeText(this, "Aplikasi sudah versi terbaru", Toast.LENGTH_SHORT).show()
