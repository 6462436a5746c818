/*
 * Fetches the update description from UPDATE_JSON as raw text with a synchronous OkHttp call, so
 * callers must run it off the main thread.
 */
package com.nordevex.launcher

import com.nordevex.launcher.network.NetworkClient
import okhttp3.Request

internal fun MainActivity.fetchUpdateJson(): String? {
    val req = Request.Builder()
        .url(UPDATE_JSON)
        .header("Cache-Control", "no-cache")
        .build()

    // Certificates are checked: the update description says which APK gets installed.
    val res = NetworkClient.client
        .newCall(req)
        .execute()

    // Returns null when the response has no body; an HTTP error status still returns its body
    // text.
    return res.body?.string()
}
