/*
 * Helpers that drive the panel, playlist and update hosts over plain HTTP and pump the Robolectric
 * main looper while real background threads finish. account, requests and serve all go through
 * call, which sends one request and returns the response body as text. waitUntil and settle
 * advance the looper in 100 ms steps until a condition or a deadline.
 */
package com.nordevex.launcher

import android.app.Activity
import android.os.Looper
import com.google.android.exoplayer2.ui.PlayerView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test helpers: calls to the stand-ins in stubs/ and waiting on the main looper. */
object Stands {
    private var counter = 0

    /** A fresh panel account; exp is unix seconds, 0 for none. */
    fun account(exp: Long = 0): Pair<String, String> {
        // The nanoTime part keeps names apart across runs against the same long-running server,
        // and the counter keeps them apart within one run; the panel replaces any account posted
        // again under an existing name.
        val user = "user${System.nanoTime() % 100000}x${counter++}"
        call("POST", "http://launcher-server.example/accounts", "username=$user&password=pw-$user&exp_date=$exp")
        return user to "pw-$user"
    }

    fun requests(): String = call("GET", "http://launcher-server.example/requests")

    /** Replaces a file on the playlist or update host (null body: back to the data folder). */
    fun serve(url: String, body: String?) { call(if (body == null) "DELETE" else "PUT", url, body ?: "") }

    private fun call(method: String, url: String, body: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null && method != "DELETE") { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        // For a status of 400 or above, HttpURLConnection.getInputStream throws, so a failed call
        // fails the test instead of returning an error body.
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Runs the main looper until the condition holds (background work is real: stand-ins, IO threads). */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            // The deadline is measured on the wall clock, not on the looper's virtual clock, which
            // idleFor moves 100 ms on each pass.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Lets the main looper and background work run for a while. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // The extra second keeps the deadline check in waitUntil from firing before the wall-clock
        // end is reached.
        waitUntil(ms + 1000) { System.currentTimeMillis() >= end }
    }

    /** The ExoPlayer of a player screen. */
    fun player(activity: Activity) = activity.findViewById<PlayerView>(R.id.playerView).player!!

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
}
