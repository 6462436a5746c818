/*
 * Robolectric tests drive MainActivity on a tall screen and follow its intents into the detail and
 * player screens. Before each test a fresh account is saved as the session, and most tests call
 * start(), which waits for the splash overlay to disappear. The helpers read the rows currently
 * laid out in recyclerLive, each row's title, and a row's cards. They also read the names behind
 * those cards, by clicking each one and taking the intent it starts. After each test, null is
 * served again for the master playlist and update URLs so one test's replacement content cannot
 * reach the next.
 */
package com.nordevex.launcher

import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import androidx.test.platform.app.InstrumentationRegistry
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.network.TmdbRepository
import com.nordevex.launcher.util.SessionManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h2400dp")
class MainActivityTest {
    /**
     * Tests replace the content at this URL with Stands.serve, including a plain M3U text instead
     * of the usual master data.
     */
    private val master = "https://playlist.example/m3u/master_playlist_export.json"
    private val updateJson = "https://updates.example/apk/update.json"

    /**
     * Set in the Before hook for every test. The panel-series test builds its expected stream URL
     * from these values.
     */
    private lateinit var user: String
    private lateinit var pass: String

    @Before
    fun session() {
        Stands.account().let { user = it.first; pass = it.second }
        SessionManager.saveSession(RuntimeEnvironment.getApplication(), "http://launcher-server.example:80", user, pass, "Unlimited")
    }

    @After
    fun restoreFiles() {
        Stands.serve(master, null)
        Stands.serve(updateJson, null)
    }

    /**
     * A GONE splash overlay is the signal that loading has finished and the rows are ready to
     * read.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.waitUntil { activity.binding.splashOverlay.visibility == View.GONE }
        return activity
    }

    /**
     * After a short settle, childCount covers only the views RecyclerView has laid out, so rows
     * outside the screen would be missing from the result.
     */
    private fun rowViews(activity: MainActivity): List<View> {
        Stands.settle(300)
        val rv = activity.binding.recyclerLive
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun titles(activity: MainActivity) = rowViews(activity).map { it.findViewById<TextView>(R.id.txtCategoryTitle).text.toString() }

    /**
     * first throws when no row has that title, which fails the calling test.
     */
    private fun cards(activity: MainActivity, title: String): List<View> {
        val row = rowViews(activity).first { it.findViewById<TextView>(R.id.txtCategoryTitle).text.toString() == title }
        val inner = row.findViewById<RecyclerView>(R.id.recyclerInner)
        return (0 until inner.childCount).map { inner.getChildAt(it) }
    }

    /**
     * Each card is clicked and its started intent consumed through open. The name comes from the
     * "name" extra, falling back to "title" for intents that carry only that.
     */
    private fun names(activity: MainActivity, title: String) =
        cards(activity, title).map { open(activity, it).let { i -> i.getStringExtra("name") ?: i.getStringExtra("title") } }

    /**
     * Looks the button up in the most recently shown dialog, so the dialog has to be opened first.
     */
    private fun dialogButton(id: Int): Button = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun homeLoadsLiveRowsFromPlaylistAndPanelAndCachesThem() {
        val activity = start()
        assertEquals(listOf("BERITA", "MUSIK", "OLAHRAGA"), titles(activity))
        assertEquals(listOf("Nusantara News", "Kabar Pagi"), names(activity, "BERITA"))
        assertEquals(listOf("Arena Sport", "Arena Sport 2"), names(activity, "OLAHRAGA"))
        // Both the playlist and the panel's live list are written into cacheDir once loading
        // succeeds.
        assertTrue(File(activity.cacheDir, "cache_panel.m3u").length() > 0)
        assertTrue(File(activity.cacheDir, "cache_xtream_live.json").length() > 0)
    }

    @Test
    fun homeWithoutSessionOrContent() {
        val app = RuntimeEnvironment.getApplication()
        SessionManager.logout(app)
        // With no session the screen goes to LoginActivity and finishes itself.
        val noSession = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(noSession).nextStartedActivity.component?.className)
        assertTrue(noSession.isFinishing)

        SessionManager.saveSession(app, "http://launcher-server.example:80", "nobody", "x", "Unlimited")
        // Serving an empty master playlist for an unknown account yields no content. The splash
        // still closes, with a failure toast.
        Stands.serve(master, "")
        val empty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.waitUntil { empty.binding.splashOverlay.visibility == View.GONE }
        assertEquals("Gagal memuat playlist", Stands.lastToast())
    }

    @Test
    fun tabsClassifyOrderAndShapeCards() {
        val activity = start()
        activity.binding.tabMovies.performClick()
        assertEquals(listOf("FILM ANIMASI", "FILM PANEL"), titles(activity))
        assertEquals(listOf("Sintel (2010)", "Big Buck Bunny (2008)"), names(activity, "FILM ANIMASI"))
        val poster = cards(activity, "FILM PANEL")[0]
        // Movie cards are taller than they are wide, and live cards in the check below are wider
        // than they are tall.
        assertTrue(poster.layoutParams.height > poster.layoutParams.width)

        activity.binding.tabSeries.performClick()
        assertEquals(listOf("SERIAL", "SERIAL PANEL"), titles(activity))
        assertEquals(listOf("Tears of Steel"), names(activity, "SERIAL"))
        assertEquals(listOf("Cosmos Laundromat"), names(activity, "SERIAL PANEL"))

        activity.binding.tabLive.performClick()
        val card = cards(activity, "BERITA")[0]
        assertTrue(card.layoutParams.width > card.layoutParams.height)
    }

    @Test
    fun plainM3uAtMasterIsClassifiedByExtensionAndTitle() {
        // Each entry targets one classification rule. The .ts stream goes to Live. The .MP4 stream
        // goes to Movies regardless of case. The S02E03 and "Season 2 Episode 4" names both go to
        // Series and merge into one "Show" card. The series_id=77 query marks a panel-style
        // series.
        Stands.serve(master, """
            #EXTM3U
            #EXTINF:-1 group-title="A",Plain Live
            http://playlist.example/media/live/plain.ts
            #EXTINF:-1 group-title="A",Plain Movie
            http://playlist.example/media/movie/plain.MP4
            #EXTINF:-1 group-title="A",Show S02E03 - Finale
            http://playlist.example/media/series/show-s02e03.mkv
            #EXTINF:-1 group-title="A",Show Season 2 Episode 4
            http://playlist.example/media/series/show-2-4.avi
            #EXTINF:-1 group-title="A",Panel Like
            http://playlist.example/get.php?series_id=77&x=1
        """.trimIndent())
        val activity = start()
        assertEquals("A", titles(activity)[0])
        assertEquals(listOf("Plain Live"), names(activity, "A"))
        activity.binding.tabMovies.performClick()
        assertEquals(listOf("Plain Movie"), names(activity, "A"))
        activity.binding.tabSeries.performClick()
        assertEquals(listOf("Show", "Panel Like"), names(activity, "A"))
        // The second Series card is the panel-style entry, and its intent carries the series_id
        // value from the URL.
        val panelLike = open(activity, cards(activity, "A")[1])
        assertEquals("77", panelLike.getStringExtra("seriesId"))
    }

    @Test
    fun focusShowsCardThenTmdbDetails() {
        val activity = start()
        activity.binding.tabMovies.performClick()
        val bunny = cards(activity, "FILM ANIMASI")[1]
        // requestFocus on a view only succeeds outside touch mode unless that view is focusable in
        // touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a D-pad, not a touch screen
        assertTrue(bunny.requestFocus())
        // Focus first shows the card's own name and row. Once TMDB details arrive, these are
        // replaced with the cleaned title "Big Buck Bunny", its genres, year, rating and overview.
        assertEquals("Big Buck Bunny (2008)", activity.binding.txtTitle.text.toString())
        assertEquals("FILM ANIMASI", activity.binding.txtCategory.text.toString())
        Stands.waitUntil { activity.binding.txtMetadata.text.isNotEmpty() }
        assertEquals("Big Buck Bunny", activity.binding.txtTitle.text.toString())
        assertEquals("Animation | Comedy", activity.binding.txtCategory.text.toString())
        assertEquals("2008  •  ⭐ 7.2", activity.binding.txtMetadata.text.toString())
        assertEquals("A large and lovable rabbit deals with three tiny bullies.", activity.binding.txtOverview.text.toString())
        // A title starting with '#' still yields a result carrying that same title.
        assertEquals("#Alive", runBlocking { TmdbRepository.getDetailedInfo("#Alive") }?.title)
    }

    @Test
    fun recycledLandscapeCardKeepsItsOwnImage() {
        val movie = Channel("Sintel", "F", "", "https://playlist.example/media/movie/sintel.mp4", "", "", "", "")
        val live = Channel("Irama TV", "L", "https://playlist.example/logo/irama.png", "https://playlist.example/media/live/irama.ts", "", "", "", "")
        // Binding one holder to position 0 and then 1 mimics recycling. The movie has no thumbnail
        // and the live channel has a logo.
        val adapter = ChannelAdapter(listOf(movie, live), false, { _, _ -> }, {}, {})
        val card = adapter.onCreateViewHolder(FrameLayout(Robolectric.buildActivity(android.app.Activity::class.java).setup().get()), 0)
        adapter.onBindViewHolder(card, 0)
        adapter.onBindViewHolder(card, 1)
        Stands.settle(2000)
        // Glide keeps the current request under this view tag. Its text naming the live logo shows
        // that the earlier bind did not replace the later image.
        assertTrue(card.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=${live.thumbnail},"))
    }

    @Test
    fun longPressTogglesFavoritesRow() {
        val activity = start()
        // Long-pressing "Kabar Pagi", the second BERITA card, opens a dialog whose button text
        // reflects whether the card is already a favourite.
        cards(activity, "BERITA")[1].performLongClick()
        assertEquals("ADD TO FAVORITE", dialogButton(R.id.btnFavorite).text.toString())
        dialogButton(R.id.btnFavorite).performClick()
        // The favourites row is placed above all category rows.
        assertEquals("★ FAVORITES", titles(activity)[0])
        assertEquals(listOf("Kabar Pagi"), names(activity, "★ FAVORITES"))

        cards(activity, "★ FAVORITES")[0].performLongClick()
        assertEquals("REMOVE FAVORITE", dialogButton(R.id.btnFavorite).text.toString())
        dialogButton(R.id.btnFavorite).performClick()
        // Removing the only favourite removes the whole favourites row.
        assertEquals(listOf("BERITA", "MUSIK", "OLAHRAGA"), titles(activity))
    }

    @Test
    fun searchFiltersWithinActiveTab() {
        val activity = start()
        val b = activity.binding
        b.btnSearch.performClick()
        assertEquals(View.VISIBLE, b.searchOverlay.visibility)
        b.etSearchQuery.setText("Bunny")
        // On the Live tab, "Bunny" matches nothing but still sets an adapter with zero items,
        // while a one-character query leaves recyclerSearch without any adapter.
        assertEquals(0, b.recyclerSearch.adapter!!.itemCount)
        b.etSearchQuery.setText("a")
        assertNull(b.recyclerSearch.adapter)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, b.searchOverlay.visibility)

        b.tabMovies.performClick()
        b.btnSearch.performClick()
        // The lowercase query finds "Big Buck Bunny (2008)", so matching ignores case and stays
        // within the Movies tab.
        b.etSearchQuery.setText("bunny")
        Stands.waitUntil { b.recyclerSearch.childCount == 1 }
        val detail = open(activity, b.recyclerSearch.getChildAt(0))
        assertEquals(MovieDetailActivity::class.java.name, detail.component?.className)
        assertEquals("Big Buck Bunny (2008)", detail.getStringExtra("name"))
    }

    @Test
    fun backOnLiveOpensSidebarWithExit() {
        val activity = start()
        val b = activity.binding
        activity.onBackPressedDispatcher.onBackPressed()
        // The sidebar lists the three Live categories followed by an exit item, four children in
        // total.
        Stands.waitUntil { b.recyclerSideBar.childCount == 4 }
        assertEquals(View.VISIBLE, b.sideBarOverlay.visibility)
        val items = (0 until 4).map { b.recyclerSideBar.getChildAt(it).findViewById<TextView>(R.id.txtCatName).text.toString() }
        assertEquals(listOf("BERITA", "MUSIK", "OLAHRAGA", "🔴 KELUAR APLIKASI"), items)
        // Choosing a category closes the sidebar. Back while the sidebar is open closes it too,
        // and the next Back reopens it.
        b.recyclerSideBar.getChildAt(2).performClick()
        Stands.waitUntil { b.sideBarOverlay.visibility == View.GONE }

        activity.onBackPressedDispatcher.onBackPressed()
        Stands.waitUntil { b.recyclerSideBar.childCount == 4 }
        activity.onBackPressedDispatcher.onBackPressed()
        Stands.waitUntil { b.sideBarOverlay.visibility == View.GONE }
        activity.onBackPressedDispatcher.onBackPressed()
        Stands.waitUntil { b.recyclerSideBar.childCount == 4 }
        // The exit item finishes the activity directly, with no confirmation dialog.
        b.recyclerSideBar.getChildAt(3).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsShowExpiryReloadAndLogout() {
        val activity = start()
        activity.binding.btnSettings.performClick()
        // The expiry shown is the value saved with the session in the Before hook.
        assertEquals("Unlimited", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtExpiryDate).text.toString())
        dialogButton(R.id.btnReload).performClick()
        val progress = ShadowDialog.getLatestDialog()
        // Reload first reports success in its progress dialog, then dismisses it, and leaves the
        // same rows.
        Stands.waitUntil { progress.findViewById<TextView>(R.id.txtProgressStatus).text == "Data diperbarui!" }
        Stands.waitUntil { !progress.isShowing }
        assertEquals(listOf("BERITA", "MUSIK", "OLAHRAGA"), titles(activity))

        activity.binding.btnSettings.performClick()
        dialogButton(R.id.btnLogout).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // CLEAR_TASK with NEW_TASK removes this screen's task, so Back from login cannot return
        // here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
        assertFalse(SessionManager.isLoggedIn(activity))
        assertTrue(activity.isFinishing)
    }

    /**
     * Toasts are reset before each check so that lastToast reflects only this check's outcome.
     */
    private fun checkUpdate(activity: MainActivity, json: String?) {
        Stands.serve(updateJson, json)
        org.robolectric.shadows.ShadowToast.reset()
        activity.binding.btnSettings.performClick()
        dialogButton(R.id.btnUpdate).performClick()
    }

    @Test
    fun updateCheckOutcomes() {
        val activity = start()
        // Version code 2 counts as newer, and its missing "url" is reported. Version code 1 counts
        // as up to date. Text that is not JSON gives an error toast with the parser's message.
        checkUpdate(activity, """{"versionCode": 2, "versionName": "1.1"}""")
        Stands.waitUntil { Stands.lastToast() != null }
        assertEquals("Error: Link download tidak ditemukan", Stands.lastToast())
        checkUpdate(activity, """{"versionCode": 1, "url": "https://updates.example/apk/x.apk"}""")
        Stands.waitUntil { Stands.lastToast() != null }
        assertEquals("Aplikasi sudah versi terbaru", Stands.lastToast())
        checkUpdate(activity, "not json")
        Stands.waitUntil { Stands.lastToast() != null }
        assertTrue(Stands.lastToast()!!.startsWith("Gagal cek update: "))
    }

    @Test
    fun updateDownloadsAndInstallsOnlyThisPackage() {
        val activity = start()
        val apk = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ZalogiTV_Update.apk")
        // downloadId is private, so it is read through reflection to look up the request queued
        // with DownloadManager.
        val idField = MainActivity::class.java.getDeclaredField("downloadId").apply { isAccessible = true }
        for (ours in listOf(false, true)) {
            // Serving null brings back the default update file, which offers the
            // launcher-update.apk download.
            checkUpdate(activity, null)
            Stands.waitUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtDialogTitle)?.text == "UPDATE TERSEDIA" }
            dialogButton(R.id.btnYes).performClick()
            val id = idField.getLong(activity)
            val request = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(id)
            assertEquals("https://updates.example/apk/launcher-update.apk", shadowOf(request).uri.toString())
            // the download itself: DownloadManager writes the file, then broadcasts completion
            if (ours) File("target/resources.ap_").copyTo(apk, overwrite = true) else apk.writeText("not an apk")
            // Sending the completion broadcast with the queued id triggers the package check and
            // then the install.
            activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            Stands.settle(1000)
            if (!ours) {
                assertEquals("Gagal instal: file update tidak sesuai", Stands.lastToast())
                // A file that fails the check is deleted and no install is started, so the only
                // started intent is the one from the second pass.
                assertFalse(apk.exists())
            }
        }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install is shared through the app's FileProvider as a content URI with the APK MIME
        // type.
        assertEquals("content://com.nordevex.launcher.provider/downloads/ZalogiTV_Update.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun exitDialogFromButtonAndBackOnMovies() {
        val activity = start()
        activity.binding.btnExit.performClick()
        // "No" keeps the app open. On the Movies tab, Back asks to exit instead of opening the
        // sidebar.
        dialogButton(R.id.btnNo).performClick()
        assertFalse(activity.isFinishing)
        activity.binding.tabMovies.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        val exit: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        dialogButton(R.id.btnYes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun liveCardPlaysInLivePlayerWithChannelHeaders() {
        val activity = start()
        val intent = open(activity, cards(activity, "BERITA")[0])
        assertEquals(PlayerLiveActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(PlayerLiveActivity::class.java, intent).setup().get()
        // Each entry in Stands.requests joins the path and the headers received with " | ". This
        // shows the channel's User-Agent, Referer, Origin and Cookie options reach the stream
        // host.
        Stands.waitUntil { Stands.requests().contains("/media/live/nusantara-news.ts | User-Agent: NusantaraPlayer/1.0 | Referer: https://news.example/ | Origin: https://news.example | Cookie: session=nusantara") }
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)
    }

    @Test
    fun movieDetailPlaysWithSubtitleAndResumes() {
        val activity = start()
        activity.binding.tabMovies.performClick()
        // The controller is kept so the screen can be paused and resumed later to refresh the
        // resume state.
        val detailController = Robolectric.buildActivity(MovieDetailActivity::class.java, open(activity, cards(activity, "FILM ANIMASI")[1])).setup()
        val detail = detailController.get()
        val text = { id: Int -> detail.findViewById<TextView>(id).text.toString() }
        Stands.waitUntil { text(R.id.txtOverview).isNotEmpty() }
        assertEquals("Big Buck Bunny", text(R.id.txtTitle))
        assertEquals("2008  •  Animation | Comedy", text(R.id.txtMeta))
        assertEquals("⭐ 7.2", text(R.id.txtRating))
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.recyclerCast).adapter!!.itemCount)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.txtResume).visibility)
        val button = detail.findViewById<Button>(R.id.btnPlayMovie)
        assertEquals("PLAY MOVIE", button.text.toString())

        val play = open(detail, button)
        assertEquals(PlayerVodActivity::class.java.name, play.component?.className)
        // The "subtitle" extra is a local file path holding the downloaded subtitle text.
        assertTrue(File(play.getStringExtra("subtitle")!!).readText().contains("Selamat datang di hutan."))
        // A first play carries no startTime because nothing has been saved yet.
        assertFalse(play.hasExtra("startTime"))
        val playerController = Robolectric.buildActivity(PlayerVodActivity::class.java, play).setup()
        // Playing past 6 s before pausing saves a position, since positions under 5000 ms are not
        // saved.
        Stands.waitUntil { Stands.player(playerController.get()).currentPosition >= 6000 }
        playerController.pause()
        val saved = com.nordevex.launcher.util.PlaybackManager.getPosition(detail, play.getStringExtra("url")!!)

        // Pause and resume make the screen reread the saved position. The label shows "0m" because
        // the position is under one minute.
        detailController.pause().resume()
        assertEquals("Resume from 0m", text(R.id.txtResume))
        assertEquals("RESUME", button.text.toString())
        val resume = open(detail, button)
        // The resume intent carries exactly the saved position as startTime.
        assertEquals(saved, resume.getLongExtra("startTime", 0))
        val resumed = Robolectric.buildActivity(PlayerVodActivity::class.java, resume).setup().get()
        Stands.waitUntil { Stands.player(resumed).playbackState == Player.STATE_READY }
        assertTrue(Stands.player(resumed).currentPosition >= saved)
    }

    /**
     * Waits until exactly `count` episode rows are laid out before returning them.
     */
    private fun episodes(detail: SeriesDetailActivity, count: Int): List<View> {
        val list = detail.findViewById<RecyclerView>(R.id.recyclerEpisodes)
        Stands.waitUntil { list.childCount == count }
        return (0 until count).map { list.getChildAt(it) }
    }

    /**
     * Clicks the view, waits until an activity start is recorded, then consumes that intent so the
     * next open sees only its own.
     */
    private fun open(from: android.app.Activity, view: View): Intent {
        view.performClick()
        Stands.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun seriesDetailListsPlaylistAndPanelEpisodes() {
        val activity = start()
        activity.binding.tabSeries.performClick()
        val m3u = Robolectric.buildActivity(SeriesDetailActivity::class.java, open(activity, cards(activity, "SERIAL")[0])).setup().get()
        val eps = episodes(m3u, 2)
        assertEquals("Tears of Steel S01E02", eps[1].findViewById<TextView>(R.id.txtEpTitle).text.toString())
        Stands.waitUntil { m3u.findViewById<TextView>(R.id.txtYear).text.isNotEmpty() }
        assertEquals("2012", m3u.findViewById<TextView>(R.id.txtYear).text.toString())
        assertEquals("⭐ 6.8", m3u.findViewById<TextView>(R.id.txtRating).text.toString())
        assertEquals("Warriors and scientists try to save the world from robots.", m3u.findViewById<TextView>(R.id.txtOverview).text.toString())
        // Clicking a playlist episode passes that episode's own stream URL.
        assertEquals("http://playlist.example/media/series/tears-of-steel-s01e02.mkv", open(m3u, eps[1]).getStringExtra("url"))
        m3u.findViewById<Button>(R.id.btnBackSeries).performClick()
        assertTrue(m3u.isFinishing)

        val panel = Robolectric.buildActivity(SeriesDetailActivity::class.java, open(activity, cards(activity, "SERIAL PANEL")[0])).setup().get()
        val panelEps = episodes(panel, 2)
        assertEquals("Episode 2", panelEps[1].findViewById<TextView>(R.id.txtEpTitle).text.toString())
        val play = open(panel, panelEps[0])
        assertEquals(PlayerVodActivity::class.java.name, play.component?.className)
        // Panel episodes are played from the session server as /series/user/pass/<episode id>.mp4.
        assertEquals("http://launcher-server.example:80/series/$user/$pass/3011.mp4", play.getStringExtra("url"))
        Robolectric.buildActivity(PlayerVodActivity::class.java, play).setup()
        Stands.waitUntil { Stands.requests().contains("/series/$user/$pass/3011.mp4") }
    }
}
