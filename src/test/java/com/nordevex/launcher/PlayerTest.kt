/*
 * Robolectric tests for PlayerVodActivity, started through intents that carry the stream URL and
 * optional headers, subtitle path, start time and licence settings. Playback is observed through
 * Stands.player, and Stands.requests shows which headers reached the media host. The tests cover
 * the spinner and play/pause control, timed subtitle display, saving the position on pause,
 * starting at a given offset, DRM configuration and closing on a playback error. The last test
 * calls PlaybackManager directly for its minimum-position rule.
 */
package com.nordevex.launcher

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.nordevex.launcher.util.PlaybackManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val movie = "https://playlist.example/media/movie/player-test.mp4"

    private fun start(vararg extras: Pair<String, Any>): Pair<org.robolectric.android.controller.ActivityController<PlayerVodActivity>, PlayerVodActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerVodActivity::class.java)
        // Long values stay long extras so the player can read startTime as a long. Everything else
        // is stored as a string.
        for ((k, v) in extras) if (v is Long) intent.putExtra(k, v) else intent.putExtra(k, v.toString())
        val controller = Robolectric.buildActivity(PlayerVodActivity::class.java, intent).setup()
        return controller to controller.get()
    }

    @Test
    fun playsWithHeadersSubtitlesControlsAndSavesPosition() {
        val srt = File(RuntimeEnvironment.getApplication().cacheDir, "t.srt")
        // The subtitle file mixes a cue timed with dots instead of commas, a two-line cue at
        // 1.0–2.5 s and a cue at 6–7 s. Two of the cue numbers are omitted or out of sequence.
        srt.writeText("0\n00:00:00.500 --> 00:00:00.900\nRusak\n\n00:00:01,000 --> 00:00:02,500\nHalo\ndunia\n\n2\n00:00:06,000 --> 00:00:07,000\nKedua\n")
        val (controller, activity) = start("url" to movie, "userAgent" to "TestUA", "referer" to "https://ref.example/",
            "origin" to "https://origin.example", "cookie" to "k=v", "subtitle" to srt.path)
        val spinner = activity.findViewById<View>(R.id.progressBar)
        Stands.waitUntil { Stands.player(activity).playbackState == Player.STATE_READY }
        assertEquals(View.GONE, spinner.visibility)
        assertTrue(Stands.requests().contains("player-test.mp4 | User-Agent: TestUA | Referer: https://ref.example/ | Origin: https://origin.example | Cookie: k=v"))

        val playPause = activity.findViewById<ImageButton>(R.id.exo_play_pause)
        // Each click on the play/pause button flips the player's playing state.
        playPause.performClick()
        assertFalse(Stands.player(activity).isPlaying)
        playPause.performClick()
        assertTrue(Stands.player(activity).isPlaying)

        val sub = activity.findViewById<TextView>(R.id.txtSubtitle)
        Stands.waitUntil { Stands.player(activity).currentPosition >= 1200 }
        // Past 1.2 s the 1.0–2.5 s cue is active, and its two lines are shown joined with a
        // newline.
        Stands.waitUntil { sub.visibility == View.VISIBLE }
        assertEquals("Halo\ndunia", sub.text.toString())
        Stands.waitUntil { Stands.player(activity).currentPosition in 3000..5000 }
        // No cue covers 3–5 s, so the subtitle view is hidden again.
        assertEquals(View.GONE, sub.visibility)
        Stands.waitUntil { Stands.player(activity).currentPosition >= 6000 }
        // Pausing the activity stores the current position, which by this point is past 6 s.
        controller.pause()
        assertTrue(PlaybackManager.getPosition(activity, movie) >= 6000)
    }

    @Test
    fun startsAtStartTime() {
        // Passing 90_000L as a Long makes it a long extra, so playback begins at or after 90 s.
        val (_, activity) = start("url" to movie, "startTime" to 90_000L)
        Stands.waitUntil { Stands.player(activity).playbackState == Player.STATE_READY }
        assertTrue(Stands.player(activity).currentPosition >= 90_000)
    }

    @Test
    fun licenceServerGoesOnTheMediaItem() {
        // licType "com.widevine.alpha" maps to C.WIDEVINE_UUID, and licKey becomes the licence URI
        // on the media item's DRM configuration.
        val (_, activity) = start("url" to movie, "licType" to "com.widevine.alpha", "licKey" to "https://playlist.example/license")
        val drm = Stands.player(activity).currentMediaItem!!.localConfiguration!!.drmConfiguration!!
        assertEquals(listOf(C.WIDEVINE_UUID, Uri.parse("https://playlist.example/license")), listOf(drm.scheme, drm.licenseUri))
    }

    @Test
    fun playbackErrorClosesWithToast() {
        // A stream that fails to load closes the player and shows a toast.
        val (_, activity) = start("url" to "https://playlist.example/missing/movie.mp4")
        Stands.waitUntil { activity.isFinishing }
        assertEquals("Gagal memutar stream", Stands.lastToast())
    }

    @Test
    fun positionsUnderFiveSecondsAreNotSaved() {
        val context = RuntimeEnvironment.getApplication()
        // 4999 ms is below the 5000 ms minimum and is not stored. A later 3000 ms save also leaves
        // the stored 7000 ms in place.
        PlaybackManager.savePosition(context, "u", 4999)
        assertEquals(0, PlaybackManager.getPosition(context, "u"))
        PlaybackManager.savePosition(context, "u", 7000)
        PlaybackManager.savePosition(context, "u", 3000)
        assertEquals(7000, PlaybackManager.getPosition(context, "u"))
    }
}
