/*
 * Plays one video stream in full screen with ExoPlayer. The stream URL, request headers, subtitle
 * path, licence data and start time all come from the intent extras. onCreate reads the extras,
 * wires the play/pause button, builds the player and then loads any local SRT file; a main-thread
 * runnable then shows the matching cue over the video every 300 ms. The licence extras pick the
 * DRM setup: a ClearKey hex pair is answered locally, while a licence URL is put on the media
 * item. Pausing the screen saves the playback position, and destroying it stops the subtitle
 * polling and releases the player.
 */
package com.nordevex.launcher

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.nordevex.launcher.util.PlaybackManager
import java.io.File

open class PlayerVodActivity : AppCompatActivity() {

    // ========================
    // PARAMETER
    // ========================
    data class SubtitleItem(
        val startMs: Long,
        val endMs: Long,
        val text: String
    )

    private lateinit var playerView: PlayerView
    private var player: ExoPlayer? = null
    /**
     * Set on the first READY state and never cleared, so rebuffering later in playback no longer
     * shows the spinner.
     */
    private var hasFirstFrameRendered = false
    private lateinit var trackSelector: DefaultTrackSelector

    private lateinit var txtSubtitle: TextView
    /**
     * Stays empty when no subtitle path is given or the file is missing; the runnable then only
     * keeps the subtitle view hidden.
     */
    private var subtitleList: List<SubtitleItem> = emptyList()
    /**
     * Bound to the main looper, so the runnable may touch views and the player directly.
     */
    private val subtitleHandler = Handler(Looper.getMainLooper())

    private lateinit var progressBar: ProgressBar
    private var streamUrl: String = ""
    private lateinit var btnPlayPause: ImageButton
    private var userAgent: String = ""
    private var referer: String = ""
    private var origin: String = ""
    private var cookie: String = ""
    private var subtitleUrl: String = ""
    /**
     * licType is matched case-insensitively for "clearkey" or "playready". licKey is either a
     * licence URL (starting with "http") or a "kid:key" pair in hex.
     */
    private var licType: String = ""
    private var licKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        playerView = findViewById(R.id.playerView)
        progressBar = findViewById(R.id.progressBar)
        txtSubtitle = findViewById(R.id.txtSubtitle)

        streamUrl = intent.getStringExtra("url") ?: ""
        referer = intent.getStringExtra("referer") ?: ""
        userAgent = intent.getStringExtra("userAgent") ?: ""
        origin = intent.getStringExtra("origin") ?: ""
        cookie = intent.getStringExtra("cookie") ?: ""
        subtitleUrl = intent.getStringExtra("subtitle") ?: ""
        licType = intent.getStringExtra("licType") ?: ""
        licKey = intent.getStringExtra("licKey") ?: ""

        // setupControlUI runs first so the player listener can update the button icon. Subtitles
        // load after the runnable is posted, but the runnable only runs after onCreate returns on
        // this same thread, so the list is filled by then.
        setupControlUI()
        initializePlayer()
        loadSubtitleIfAny()



        // PROFESSIONAL BACK HANDLER (AndroidX)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back closes the activity directly; onPause still runs and saves the position.
                override fun handleOnBackPressed() {
                    finish() // langsung tutup player
                }
            }
        )
    }

    private fun initializePlayer() {

        trackSelector = DefaultTrackSelector(this)

        // The fallback values apply only when the matching extra is empty.
        val finalUserAgent =
            if (userAgent.isNotEmpty()) userAgent
            else "Mozilla/5.0 (Linux; Android 11; Android TV) AppleWebKit/537.36 Chrome Safari"

        val finalReferer =
            if (referer.isNotEmpty()) referer
            else "https://cloud.hownetwork.xyz/"

        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = finalUserAgent
        headers["Referer"]   = finalReferer
        // Origin and Cookie are sent only when given. The whole map goes on every request made by
        // this data source factory.
        if (origin.isNotEmpty()) headers["Origin"] = origin
        if (cookie.isNotEmpty()) headers["Cookie"] = cookie

        Log.d("PLAYER_HDR", "UA=$finalUserAgent")
        Log.d("PLAYER_HDR", "Referer=$finalReferer")

        // Datasource Factory
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(finalUserAgent)
            .setDefaultRequestProperties(headers)

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        // Licence from the playlist: a ClearKey "kid:key" pair in hex is answered here, a licence
        // server URL goes on the media item below.
        val drmScheme = when {
            // A match ignores case, so "ClearKey" also matches. Anything else, including an empty
            // licType, falls back to Widevine.
            licType.contains("clearkey", true) -> C.CLEARKEY_UUID
            licType.contains("playready", true) -> C.PLAYREADY_UUID
            else -> C.WIDEVINE_UUID
        }
        // Only a ClearKey value that is not a URL is answered locally. A ClearKey licence URL
        // takes the media item path instead.
        if (drmScheme == C.CLEARKEY_UUID && licKey.isNotEmpty() && !licKey.startsWith("http")) {
            // Each side of the colon is trimmed, read as hex and re-encoded as unpadded URL-safe
            // Base64, the form the JSON key set uses. For example, hex "00ff" becomes bytes 0x00
            // 0xFF and then "AP8".
            val (kid, key) = licKey.split(":").map { Base64.encodeToString(Util.getBytesFromHexString(it.trim()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
            val keys = """{"keys":[{"kty":"oct","k":"$key","kid":"$kid"}],"type":"temporary"}"""
            // LocalMediaDrmCallback answers every key request with this fixed JSON, so no licence
            // server is contacted.
            val drm = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(LocalMediaDrmCallback(keys.toByteArray()))
            mediaSourceFactory.setDrmSessionManagerProvider { drm }
        }

        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .also { exo ->
                playerView.player = exo
                val mediaItem = MediaItem.Builder().setUri(streamUrl)
                // A licence URL is used only when licType is non-empty; with an empty licType the
                // item is built without a DRM configuration.
                if (licType.isNotEmpty() && licKey.startsWith("http")) mediaItem.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(drmScheme).setLicenseUri(licKey).build()
                )
                exo.setMediaItem(mediaItem.build())
                // The seek is issued before prepare, so loading starts at the given offset. A
                // value of 0 or less starts from the beginning.
                val startTime = intent.getLongExtra("startTime", 0L)
                if (startTime > 0) exo.seekTo(startTime)
                exo.prepare()
                exo.playWhenReady = true

                exo.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {

                        when (state) {

                            Player.STATE_BUFFERING -> {
                                // The spinner is shown only until the first READY.
                                if (!hasFirstFrameRendered) {
                                    progressBar.visibility = View.VISIBLE
                                }
                            }

                            Player.STATE_READY -> {
                                hasFirstFrameRendered = true
                                progressBar.visibility = View.GONE
                            }

                            Player.STATE_ENDED -> {
                                progressBar.visibility = View.GONE
                            }
                        }
                    }
                    // Any playback error shows a short toast and closes the screen, with no retry.
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("PLAYER_ERR", "Exo error", error)
                        Toast.makeText(this@PlayerVodActivity, "Gagal memutar stream", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Guards against the listener firing before the button has been looked up.
                        if (this@PlayerVodActivity::btnPlayPause.isInitialized) {
                            btnPlayPause.setImageResource(
                                if (isPlaying) android.R.drawable.ic_media_pause
                                else android.R.drawable.ic_media_play
                            )
                        }
                    }
                })
            }
        // Posted once here; the runnable reposts itself until onDestroy removes it.
        subtitleHandler.post(subtitleRunnable)
    }

    private fun loadSubtitleIfAny() {
        // subtitleUrl is opened as a local file path. A missing file is only logged.
        if (subtitleUrl.isEmpty()) return

        val file = File(subtitleUrl)
        if (!file.exists()) {
            Log.e("SUB_MANUAL", "Subtitle file not found")
            return
        }

        subtitleList = parseSrt(file)
        Log.e("SUB_MANUAL", "Subtitle loaded: ${subtitleList.size} lines")
    }

    /**
     * Walks the lines in order: it skips a numeric index line, then treats a line containing "-->"
     * as the timing. It gathers text up to the next blank line, and steps over any other line one
     * at a time.
     */
    private fun parseSrt(file: File): List<SubtitleItem> {
        val result = mutableListOf<SubtitleItem>()
        val lines = file.readLines()

        var i = 0
        while (i < lines.size) {

            if (lines[i].trim().matches("\\d+".toRegex())) i++

            if (i < lines.size && lines[i].contains("-->")) {

                val times = lines[i].split("-->").map { it.trim() }
                val startTime = times[0]
                val endTime = times[1]
                i++

                val textBuilder = StringBuilder()
                while (i < lines.size && lines[i].trim().isNotEmpty()) {
                    // Multi-line cues keep their line breaks; the trailing newline is trimmed when
                    // the item is built.
                    textBuilder.append(lines[i]).append("\n")
                    i++
                }

                // A cue whose timing does not parse is skipped.
                val start = runCatching { parseTime(startTime) }.getOrNull()
                val end = runCatching { parseTime(endTime) }.getOrNull()

                if (start != null && end != null) result.add(
                    SubtitleItem(start, end, textBuilder.toString().trim())
                )
            }
            // Steps past the blank line that ended the cue's text.
            i++
        }
        return result
    }

    private fun parseTime(time: String): Long {
        // Example: "00:01:02,500" becomes [00, 01, 02, 500], giving (0 + 60 + 2) * 1000 + 500 =
        // 62500 ms. A time without hours, such as "01:02,500", yields only three parts, so p[3]
        // throws and the caller drops the cue.
        val p = time.replace(",", ":").split(":")
        val h = p[0].toLong()
        val m = p[1].toLong()
        val s = p[2].toLong()
        val ms = p[3].toLong()
        return (h * 3600 + m * 60 + s) * 1000 + ms
    }

    private val subtitleRunnable = object : Runnable {
        override fun run() {
            // Position counts as 0 while there is no player.
            val pos = player?.currentPosition ?: 0L
            // Both ends are inclusive, and when cues overlap the first one in file order wins.
            val sub = subtitleList.firstOrNull {
                pos in it.startMs..it.endMs
            }

            if (sub != null) {
                txtSubtitle.text = sub.text
                txtSubtitle.visibility = View.VISIBLE
            } else {
                txtSubtitle.visibility = View.GONE
            }

            // With a 300 ms period, a cue can appear or disappear up to about 300 ms late.
            subtitleHandler.postDelayed(this, 300)
        }
    }

    // ========================
    // UI BUTTON HANDLER
    // ========================
    private fun setupControlUI() {
        // Looked up inside the PlayerView's controller layout; the middle controls are shown only
        // if that view exists.
        val ui = playerView.findViewById<View?>(R.id.layoutMiddleControls)
        ui?.visibility = View.VISIBLE
        btnPlayPause = playerView.findViewById(R.id.exo_play_pause)
        // The click toggles on the current isPlaying value. Before a player exists, the click does
        // nothing.
        btnPlayPause.setOnClickListener {
            player?.let { exo ->
                if (exo.isPlaying) exo.pause() else exo.play()
            }
        }

    }

    // ========================
    // LIFECYCLE
    // ========================

    override fun onPause() {
        super.onPause()
        // Passes the stream URL together with the current position, or 0 without a player.
        PlaybackManager.savePosition(this, streamUrl, player?.currentPosition ?: 0)
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the polling loop before the player is released.
        subtitleHandler.removeCallbacks(subtitleRunnable)
        player?.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Hides the bars again each time the window regains focus, for example after a dialog
        // closes.
        if (hasFocus) hideSystemUI()
    }

    private fun hideSystemUI() {
        // API 30 and above use the insets controller. Older versions use the deprecated flags,
        // where sticky immersive mode re-hides the bars after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    // ========================
    // ASPECT RATIO DIALOG
    // ========================
    private fun showAspectRatioDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_aspect_ratio)
        dialog.show()
    }

}
