/*
 * Downloads a subtitle on the IO dispatcher, saves it to a fixed file in the app's external files
 * directory and returns that file's path. It returns null when the URL is empty, the request fails
 * or the body has no SRT timing arrow, and it posts a short toast on success.
 */
package com.nordevex.launcher.network

import android.util.Log
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

object SubtitleDownloader {
    private const val TAG = "SUB_DEBUG"
    val client = NetworkClient.unsafeClient

    suspend fun downloadSubtitle(context: android.content.Context, url: String): String? = withContext(Dispatchers.IO) {
        if (url.isEmpty()) return@withContext null
        try {
            val request = Request.Builder().url(url).header("User-Agent", "Mozilla/5.0").build()
            val response = client.newCall(request).execute()

            if (response.isSuccessful) {
                // Because the name is fixed, each download replaces the previous subtitle.
                val fileName = "temp_subtitle.srt"

                // Pakai folder file eksternal aplikasi
                val subFile = File(context.getExternalFilesDir(null), fileName)

                // Hapus file lama kalau ada
                if (subFile.exists()) subFile.delete()

                val subContent = response.body?.string() ?: ""

                // "-->" separates SRT cue times, so a body without it is not written. The previous
                // file has already been deleted by this point.
                if (subContent.contains("-->")) {
                    subFile.writeText(subContent)
                    showToast(context, "Subtitle Siap (VLC & Internal)")
                    return@withContext subFile.absolutePath
                }
            } else response.close()
        } catch (e: Exception) { Log.e(TAG, "Error: ${e.message}") }
        return@withContext null
    }

    private fun showToast(context: android.content.Context, msg: String) {
        // Posting to the main looper lets the toast be shown from the IO thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
