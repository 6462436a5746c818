/*
 * Drives the launcher's main browsing screen. It sends logged-out users to login, loads the
 * playlist on the IO dispatcher into allChannelsMaster, and sorts every channel into LIVE, MOVIES
 * or SERIES using its tag, URL ending and name pattern. switchTab rebuilds the category rows for
 * the active tab, putting a favorites row first, and hands them to CategoryAdapter, whose click
 * and focus callbacks lead back into the player, detail and background methods here. Search, the
 * category sidebar and the back key all read the shared activeTab and allChannelsMaster state. A
 * settings dialog offers reload, logout and an update check that downloads an APK and installs it
 * only when its package name equals this app's.
 */
package com.nordevex.launcher

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.nordevex.launcher.databinding.ActivityMainBinding
import com.nordevex.launcher.model.Category
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.util.FavoriteManager
import com.nordevex.launcher.util.SessionManager
import com.nordevex.launcher.utils.SmoothScrollLayoutManager

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Acts as its own CoroutineScope, so every launch here runs on the main thread under job, and
 * cancelling job in onDestroy stops all of them at once.
 */
class MainActivity : AppCompatActivity(), CoroutineScope {

    // --- BAGIAN 1: VARIABEL & KONFIGURASI ---
    internal lateinit var binding: ActivityMainBinding
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope, so an exception
     * in one launch does not stop later playlist loads or update checks.
     */
    private val job = SupervisorJob()
    /**
     * Code inside launch can touch views directly; blocking work has to be wrapped in
     * withContext(Dispatchers.IO).
     */
    override val coroutineContext = Dispatchers.Main + job

    /**
     * Holds the detail request for the most recently focused item. updateBackground cancels it
     * before starting another, so the request for an earlier item is stopped when focus moves on.
     */
    private var searchJob: Job? = null

    // URL Konfigurasi Update & Playlist
    internal val MASTER = "https://playlist.example/m3u/master_playlist_export.json"
    internal val UPDATE_JSON = "https://updates.example/apk/update.json"

    // Variable Tab Aktif (Default LIVE)
    internal var allChannelsMaster = listOf<Channel>()
    /**
     * These are the categories last built by switchTab, in the same order as the rows of
     * recyclerLive. A sidebar index is therefore also the row position to scroll to. The list is
     * empty until a tab has been built, and openSidebar will not open while it is empty.
     */
    private var currentCategories: List<Category> = listOf()
    /**
     * Holds "LIVE", "MOVIES" or "SERIES". Back handling, search filtering and the favorite-changed
     * rebuild all read it.
     */
    internal var activeTab = "LIVE"

    // ID Download Manager
    private var downloadId: Long = -1L
    /**
     * Kept so that a previous receiver can be unregistered before a new download starts and again
     * in onDestroy.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    // --- BAGIAN 2: LIFECYCLE (ON CREATE) ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The session check runs before anything is inflated. A logged-out user is sent to
        // LoginActivity and this activity returns early, so binding is never initialised on that
        // path.
        if (!SessionManager.isLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        // requestWindowFeature must run before setContentView. FLAG_LAYOUT_NO_LIMITS lets the
        // layout extend under the system bars that hideSystemUI later hides.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners and layout managers are set up before the playlist load, so the adapter that
        // switchTab attaches already has a layout manager when the splash disappears.
        setupUI()
        setupBackPress()

        loadPlaylist(force = false)
    }

    // --- BAGIAN 3: INISIALISASI UI & EVENT LISTENER ---
    private fun setupUI() {
        // Tab Clicks
        binding.tabLive.setOnClickListener { switchTab("LIVE") }
        binding.tabMovies.setOnClickListener { switchTab("MOVIES") }
        binding.tabSeries.setOnClickListener { switchTab("SERIES") }

        // Action Clicks
        binding.btnSettings.setOnClickListener { showSettingsDialog() }
        binding.btnSearch.setOnClickListener { showSearchOverlay() }
        binding.btnCloseSearch.setOnClickListener { hideSearchOverlay() }
        binding.btnExit.setOnClickListener { showExitConfirmation() }

        // Search Logic
        binding.btnDoSearch.setOnClickListener {
            // Both this button and the text watcher call performSearch, so a query is filtered on
            // every edit and once more when the search button is pressed.
            performSearch(binding.etSearchQuery.text.toString())
            // Sembunyikan keyboard setelah tekan cari
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            // The keyboard is hidden only on the explicit search button; typing alone leaves it
            // open.
            imm.hideSoftInputFromWindow(binding.etSearchQuery.windowToken, 0)
        }

        binding.etSearchQuery.addTextChangedListener(object : TextWatcher {
            // Runs on every keystroke. performSearch clears the results while the text is shorter
            // than 2 characters.
            override fun afterTextChanged(s: Editable?) { performSearch(s.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // --- KONFIGURASI UTAMA ---

        // 1. Layout manager vertikal dengan scroll halus
        binding.recyclerLive.layoutManager = SmoothScrollLayoutManager(this, RecyclerView.VERTICAL, false)

        // 2. Ukuran Fixed
        binding.recyclerLive.setHasFixedSize(true)

        // 3. Cache item agar scrolling halus
        binding.recyclerLive.setItemViewCacheSize(20)

        // 4. Settingan Standar Lainnya
        binding.recyclerLive.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // ----------------------------------------------------

        // Sidebar
        binding.recyclerSideBar.layoutManager = LinearLayoutManager(this)

        // Search Result
        binding.recyclerSearch.layoutManager = GridLayoutManager(this, 6)
        binding.recyclerSearch.setHasFixedSize(true)

        // Matches the default activeTab, so the LIVE tab is highlighted before any data has
        // loaded.
        updateTabVisuals("LIVE")
    }

    // --- BAGIAN 4: SISTEM UPDATE APLIKASI (SERVER JSON) ---

    private fun checkUpdateSilent() {
        // The response is fetched on IO and parsed on the main thread, then the server versionCode
        // is compared with the installed one. For example, server 12 against installed 11 shows
        // the update dialog if url is non-empty, while server 11 against installed 11 shows the
        // latest-version toast.
        launch {
            try {
                val jsonStr = withContext(Dispatchers.IO) { fetchUpdateJson() }
                // A null or empty response ends the check without any dialog or toast.
                if (!jsonStr.isNullOrEmpty()) {
                    val json = JSONObject(jsonStr)
                    // A missing versionCode defaults to 0, which is never greater than the
                    // installed version, so the user is told they are up to date.
                    val serverVersion = json.optInt("versionCode", 0)
                    val versionName = json.optString("versionName", "Unknown")
                    val apkUrl = json.optString("url", "")
                    val changelog = json.optString("changelog", "Pembaruan sistem.")

                    // Android 13 and later use the PackageInfoFlags overload; older versions take
                    // plain int flags.
                    val pInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    else packageManager.getPackageInfo(packageName, 0)

                    // From Android P on, longVersionCode carries the major version in its upper 32
                    // bits. toInt keeps only the lower 32 bits, which is the plain versionCode
                    // compared against the server's value.
                    val currentVersion = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode

                    if (serverVersion > currentVersion) {
                        if (apkUrl.isNotEmpty()) {
                            showUpdateDialog(versionName, apkUrl, changelog)
                        } else {
                            withContext(Dispatchers.Main) { showNoDownloadLinkToast() }
                        }
                    } else {
                        withContext(Dispatchers.Main) { showLatestVersionToast() }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the network, JSON parsing or package lookup becomes a failure
                // toast, and the exception is passed along for its content.
                withContext(Dispatchers.Main) { showUpdateCheckFailedToast(e) }
            }
        }
    }

    /**
     * Reuses the exit dialog layout and rewrites its title, message and button labels so the same
     * yes/no layout serves as the update prompt.
     */
    private fun showUpdateDialog(versionName: String, apkUrl: String, changelog: String) {
        val d = Dialog(this)
        d.setContentView(R.layout.dialog_exit)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        d.findViewById<TextView>(R.id.txtDialogTitle)?.text = "UPDATE TERSEDIA"
        // With versionName "2.1" and changelog "Fixes", the message reads "Versi 2.1 tersedia."
        // then a blank line, then "Fixes", then a blank line, then "Update sekarang?".
        d.findViewById<TextView>(R.id.txtExitMessage)?.text = "Versi $versionName tersedia.\n\n$changelog\n\nUpdate sekarang?"

        val btnYes = d.findViewById<Button>(R.id.btnYes)
        val btnNo = d.findViewById<Button>(R.id.btnNo)
        btnYes.text = "UPDATE"
        btnNo.text = "BATAL"

        btnYes.setOnClickListener {
            d.dismiss()
            startDownload(apkUrl)
        }
        btnNo.setOnClickListener { d.dismiss() }
        d.show()
    }

    /**
     * Deletes any earlier copy first, so the download target is free and the file that installApk
     * receives is the freshly downloaded one.
     */
    private fun startDownload(url: String) {
        Toast.makeText(this, "Mengunduh file update...", Toast.LENGTH_LONG).show()
        // Uses the app-specific external Downloads folder with the same directory and name as the
        // request destination, so this File points at exactly where DownloadManager writes.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ZalogiTV_Update.apk")
        if (file.exists()) file.delete()

        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("ZalogiTV Update")
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "ZalogiTV_Update.apk")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns the ID that the receiver below matches against; each call overwrites the
        // previous ID.
        downloadId = dm.enqueue(request)

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        // Pasang APK setelah download selesai, lalu lepas receiver (dan yang dari unduhan sebelumnya)
        downloadReceiver?.let { try { unregisterReceiver(it) } catch (e: Exception) {} }
        // This receiver gets every ACTION_DOWNLOAD_COMPLETE broadcast. Only the one whose ID
        // equals downloadId triggers the install, after which the receiver unregisters itself; all
        // other broadcasts are ignored.
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A null intent gives a null id, and a missing extra gives -1. Neither equals a
                // real enqueued ID.
                val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id == downloadId) {
                    installApk(file)
                    try { unregisterReceiver(this) } catch (e: Exception) {}
                }
            }
        }
        registerReceiver(downloadReceiver, filter)
    }

    /**
     * Returns without a message if the file is absent. Otherwise it reads the archive's package
     * name and only then passes a FileProvider content URI to the system installer.
     */
    private fun installApk(file: File) {
        if (!file.exists()) return
        // Hanya paket aplikasi ini yang dipasang; installer sistem memastikan tanda tangannya sama
        val archiveInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            packageManager.getPackageArchiveInfo(file.path, PackageManager.PackageInfoFlags.of(0))
        else packageManager.getPackageArchiveInfo(file.path, 0)
        // An unparseable file gives null archiveInfo, which also fails this check, so the file is
        // deleted and a toast is shown.
        if (archiveInfo?.packageName != packageName) {
            file.delete()
            Toast.makeText(this, "Gagal instal: file update tidak sesuai", Toast.LENGTH_LONG).show()
            return
        }
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for this app.
        val uri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI, and NEW_TASK starts the
            // installer in its own task.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A missing installer or any other launch failure becomes a toast showing the exception
        // message.
        try { startActivity(intent) } catch (e: Exception) {
            Toast.makeText(this, "Gagal instal: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    // --- BAGIAN 5: MANAJEMEN TOMBOL KEMBALI (BACK PRESS) ---
    private fun setupBackPress() {
        // Back is handled in a fixed order: close search, then close the sidebar, then open the
        // sidebar on LIVE, otherwise ask to exit. On LIVE, the first back opens the sidebar and
        // the second closes it, so leaving from LIVE goes through the sidebar's last entry. The
        // callback is always enabled, so back never finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.searchOverlay.visibility == View.VISIBLE) {
                    hideSearchOverlay()
                }
                else if (binding.sideBarOverlay.visibility == View.VISIBLE) {
                    closeSidebar()
                }
                else if (activeTab == "LIVE") {
                    openSidebar()
                }
                else {
                    showExitConfirmation()
                }
            }
        })
    }

    // --- BAGIAN 6: LOGIKA SIDEBAR (KATEGORI LIVE) ---
    private fun openSidebar() {
        if (activeTab != "LIVE" || currentCategories.isEmpty()) return
        // Blocking descendant focus keeps the D-pad from reaching the rows or the top bar behind
        // the dimmer.
        binding.recyclerLive.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.topBarContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // The list is copied so that the appended exit entry does not change currentCategories.
        // With 3 categories, indices 0 to 2 scroll to rows and index 3 closes the app.
        val sidebarItems = ArrayList(currentCategories)
        sidebarItems.add(Category("🔴 KELUAR APLIKASI", emptyList()))

        binding.recyclerSideBar.adapter = SidebarAdapter(sidebarItems) { catIndex ->
            if (catIndex == sidebarItems.lastIndex) {
                // finishAffinity closes this activity and every activity below it in the task.
                finishAffinity()
            } else {
                // closeSidebar only starts its animations, so the scroll begins at the same time
                // rather than after the sidebar is hidden.
                closeSidebar()
                scrollToCategory(catIndex)
            }
        }
        binding.sideBarOverlay.visibility = View.VISIBLE
        binding.viewDimmer.animate().alpha(1f).setDuration(300).start()
        // Focus is requested only after the slide-in ends, so it lands on a list that is already
        // on screen.
        binding.sideBarContainer.animate().translationX(0f).setDuration(300).withEndAction {
            binding.recyclerSideBar.requestFocus()
        }.start()
    }

    internal fun closeSidebar() {
        // Slides the sidebar 300dp to the left, converted to pixels; at density 2.0 that is
        // -600px.
        binding.sideBarContainer.animate().translationX(-300f * resources.displayMetrics.density).setDuration(300).start()
        // Focus is unblocked only when the dimmer fade ends, at the same moment the overlay is set
        // to GONE.
        binding.viewDimmer.animate().alpha(0f).setDuration(300).withEndAction {
            binding.sideBarOverlay.visibility = View.GONE
            binding.recyclerLive.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.topBarContainer.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }.start()
    }

    /**
     * Starts a ScrollToCategoryScroller aimed at the given row position.
     */
    internal fun scrollToCategory(position: Int) {
        val layoutManager = binding.recyclerLive.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val scroller = ScrollToCategoryScroller(this)
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    // --- BAGIAN 7: KLASIFIKASI KONTEN (MOVIE / SERIES / LIVE) ---
    private fun isMovie(ch: Channel): Boolean {
        // An explicit "TAG:MOVIE" always counts. Otherwise the URL must be a direct video file and
        // not look like a series, so "x.mp4" named "Show S01E02" is a series, not a movie.
        return ch.tag == "TAG:MOVIE" || (isVodFile(ch) && !isSeriesLegacy(ch))
    }

    internal fun isSeries(ch: Channel): Boolean {
        // A channel tagged "TAG:MOVIE" can also pass the legacy series test, making both isMovie
        // and isSeries true.
        return ch.tag == "TAG:SERIES" || isSeriesLegacy(ch)
    }

    private fun isLive(ch: Channel): Boolean {
        // Live is whatever is neither, so an untagged stream whose URL ends in ".m3u8" lands in
        // LIVE.
        return !isMovie(ch) && !isSeries(ch)
    }

    private fun isVodFile(ch: Channel): Boolean {
        // Lowercasing lets ".MP4" match. The check uses endsWith, so "a.mp4?x=1" is not treated as
        // a video file.
        val url = ch.streamUrl.lowercase()
        return url.endsWith(".mp4") || url.endsWith(".mkv") || url.endsWith(".avi")
    }

    private fun isSeriesLegacy(ch: Channel): Boolean {
        // Cek 1: URL berisi series_id=
        if (ch.streamUrl.contains("series_id=")) return true
        if (!isVodFile(ch)) return false

        // Cek 2: Regex pola S01E01
        if (ch.name.uppercase().contains(Regex("S\\d+E\\d+"))) return true
        if (ch.name.uppercase().contains("SEASON")) return true

        return false
    }

    private fun cleanSeriesName(rawName: String): String {
        // The result is the key for series cards, episode lists and displayed titles. "Show S01E02
        // - Pilot" becomes "Show", "S01E02 - Pilot" becomes "Pilot", and "My Show Season 2"
        // becomes "My Show", all case-insensitively.
        return rawName.replace(Regex("""(?i)(^S\d+E\d+\s*[-:]?\s*)|(\s*[-:]?\s*S\d+E\d+.*)|(\s*Season\s*\d+.*)|(\s*Episode\s*\d+.*)"""), "").trim()
    }

    // --- BAGIAN 8: LOGIKA PEMBUATAN KATEGORI ---
    internal fun switchTab(tabName: String) {
        // activeTab is set first, so the onFavoriteChanged callback below rebuilds this same tab.
        activeTab = tabName
        updateTabVisuals(tabName)

        // Logic: MOVIE & SERIES = Portrait, LIVE = Landscape
        val usePortraitMode = (tabName == "MOVIES" || tabName == "SERIES")

        // An unknown tab name gives an empty list, and the adapter then shows no rows.
        val rawChannels = when (tabName) {
            "MOVIES" -> allChannelsMaster.filter { isMovie(it) }
            "SERIES" -> allChannelsMaster.filter { isSeries(it) }
            "LIVE" -> allChannelsMaster.filter { isLive(it) }
            else -> emptyList()
        }

        val finalCategories = ArrayList<Category>()

        // --- LOGIC FAVORIT ---
        val favUrls = FavoriteManager.getFavoriteUrls(this)

        // Filter channel yang urlnya ada dalam daftar favorit.
        // .distinctBy { it.streamUrl }: agar channel yang sama tidak dobel muncul
        val myFavs = rawChannels
            .filter { favUrls.contains(it.streamUrl) }
            .distinctBy { it.streamUrl }

        // The favorites row is added at index 0 only when non-empty. Because currentCategories
        // includes it too, sidebar indices and row positions stay aligned.
        if (myFavs.isNotEmpty()) {
            // Masukkan kategori "Favorites" tepat di posisi paling atas (Index 0)
            finalCategories.add(Category("★ FAVORITES", myFavs))
        }

        // groupBy keeps categories in the order they first appear, and channels in their original
        // order within each category.
        val grouped = rawChannels.groupBy { it.category }

        for ((cat, list) in grouped) {
            // SERIES keeps the first channel for each cleaned title, so "X S01E01" and "X S01E02"
            // become one "X S01E01" card. MOVIES reverses the order, so [A, B, C] becomes [C, B,
            // A].
            val processedList = if (tabName == "SERIES") {
                // LOGIC GROUPING: Judul Series dibersihkan agar Season 1..N masuk ke 1 Kartu
                list.distinctBy { cleanSeriesName(it.name) }
            } else if (tabName == "LIVE") {
                list // Live tetap urut asli
            } else {
                list.reversed() // Urutan dibalik
            }

            finalCategories.add(Category(cat, processedList))
        }

        // Stored before the adapter is attached, so the sidebar always lists the categories now on
        // screen.
        currentCategories = finalCategories

        // --- KLIK ITEM ---
        // Fungsi ini akan memilih antara masuk Detail atau Putar Langsung
        val onItemClickAction: (Channel, List<Channel>) -> Unit = { ch, list ->
            if (isSeries(ch)) {
                // Series is checked before movie, so a channel that matches both opens series
                // detail.
                openSeriesDetail(ch) // Masuk halaman Detail (Season/Episode)
            } else if (isMovie(ch)) {
                openMovieDetail(ch)  // Masuk halaman Detail Movie
            } else {
                // Kirim list dari adapter ke player
                openPlayer(ch, list)
            }
        }

        // A new adapter is built on every call, including after each favorite toggle, which
        // replaces the previous rows entirely.
        binding.recyclerLive.adapter = CategoryAdapter(
            categories = finalCategories,
            isPortrait = usePortraitMode,
            onChannelClick = { ch, list -> onItemClickAction(ch, list) },
            onChannelFocus = { ch -> updateBackground(ch) },
            onFavoriteChanged = {
                // Muat ulang tab aktif
                switchTab(activeTab)
            }
        )
    }

    /**
     * Called on focus: it shows the title, category and thumbnail straight away, then requests
     * fuller details only for movies and series. Focusing a live channel still cancels any earlier
     * detail request.
     */
    private fun updateBackground(ch: Channel) {
        // --- 1. BERSIHKAN JUDUL ---
        val displayTitle = if (isSeries(ch)) {
            cleanSeriesName(ch.name)
        } else {
            ch.name
        }

        // --- 2. SETUP UI LOADING ---
        binding.txtTitle.text = displayTitle
        binding.txtCategory.text = ch.category
        binding.txtOverview.text = "Memuat deskripsi..."

        // Kosongkan teks metadata sampai data asli masuk
        binding.txtMetadata.text = ""

        // --- 3. GLIDE ---
        Glide.with(this)
            .load(ch.thumbnail)
            .transition(DrawableTransitionOptions.withCrossFade(800))
            .into(binding.imgBackground)

        // --- 4. REQUEST DETAIL ASLI ---
        searchJob?.cancel()

        // Detail hanya diambil untuk Movie dan Series
        if (isMovie(ch) || isSeries(ch)) {
            // Runs on the main scope under job, so onDestroy also cancels it.
            searchJob = launch {
                loadBackgroundDetails(displayTitle, ch)
            }
        }
    }

    // --- BAGIAN 9: LOAD DATA PLAYLIST ---
    private fun loadPlaylist(force: Boolean) {
        // Tampilkan Splash Screen saat loading awal
        binding.splashOverlay.visibility = View.VISIBLE

        // Loads on IO, flattens every category into one master list, and hides the splash whether
        // or not anything loaded. For example, 3 categories of 10 channels give 30 channels, which
        // switchTab then regroups by each channel's own category field.
        launch {
            val categories = withContext(Dispatchers.IO) { loadCategoriesOrEmpty(force) }

            // Gabungkan channel semua kategori ke Master List
            allChannelsMaster = categories.flatMap { it.channels }

            // The splash makes way even when nothing loaded, so Settings can reload.
            hideSplashScreen()
            // An empty result keeps the tabs without rows and shows a toast; Settings can still
            // trigger a reload.
            if (allChannelsMaster.isNotEmpty()) {
                switchTab("LIVE") // Tetap mulai dari Tab Live secara visual

                // Focus starts on the LIVE tab so the D-pad begins in the top bar.
                binding.tabLive.requestFocus()
            } else {
                Toast.makeText(this@MainActivity, "Gagal memuat playlist", Toast.LENGTH_LONG).show()
            }
        }
    }

    // --- BAGIAN 10: NAVIGASI PLAYER & DETAIL HALAMAN ---
    private fun openPlayer(ch: Channel, list: List<Channel>) {
        // SMART ROUTING: Tentukan Player berdasarkan Tipe Konten
        // Jika LIVE -> Pakai PlayerLiveActivity
        // Jika MOVIE/SERIES -> Pakai PlayerVodActivity

        val isLiveContent = !isMovie(ch) && !isSeries(ch)
        // Live content goes to PlayerLiveActivity; movies and series go to PlayerVodActivity.
        val targetActivity = if (isLiveContent) PlayerLiveActivity::class.java else PlayerVodActivity::class.java

        val i = Intent(this, targetActivity)

        // 1. Data Dasar & Link
        i.putExtra("name", ch.name)
        i.putExtra("url", ch.streamUrl)
        i.putExtra("logo", ch.thumbnail)

        // 2. Header untuk License & Streaming Security
        i.putExtra("referer", if (ch.referer.startsWith("TAG:")) "" else ch.referer)
        i.putExtra("licType", ch.licenseType)
        i.putExtra("licKey", ch.licenseKey)
        i.putExtra("userAgent", ch.userAgent)
        i.putExtra("origin", ch.origin)
        i.putExtra("cookie", ch.cookie)

        // 3. Flag Identitas (Live vs VOD)
        i.putExtra("isLive", isLiveContent)

        startActivity(i)
    }

    /**
     * This uses different extra keys ("thumb", "ua", "ref") from openPlayer ("logo", "userAgent",
     * "referer"), and MovieDetailActivity has to read these exact keys.
     */
    private fun openMovieDetail(ch: Channel) {
        val i = Intent(this, MovieDetailActivity::class.java)

        i.putExtra("name", ch.name)
        i.putExtra("url", ch.streamUrl)
        i.putExtra("thumb", ch.thumbnail)
        i.putExtra("cat", ch.category)

        // --- 1. PASSING LICENSE & HEADERS ---
        i.putExtra("licType", ch.licenseType)
        i.putExtra("licKey", ch.licenseKey)
        i.putExtra("ua", ch.userAgent)
        i.putExtra("ref", if (ch.referer.startsWith("TAG:")) "" else ch.referer)
        i.putExtra("origin", ch.origin)
        i.putExtra("cookie", ch.cookie)

        // --- 2. PASSING SUBTITLE ---
        i.putExtra("subtitle", ch.subtitleUrl)

        startActivity(i)
    }

    private fun openSeriesDetail(ch: Channel) {
        val cleanTitle = cleanSeriesName(ch.name)
        // Collects episodes across every category whose cleaned name matches, so episodes filed
        // under different categories still end up together.
        val episodes = allChannelsMaster.filter { isSeries(it) && cleanSeriesName(it.name) == cleanTitle }

        // 1. Simpan data episode di Halaman Detail
        SeriesDetailActivity.currentEpisodeList = episodes

        val i = Intent(this, SeriesDetailActivity::class.java)
        i.putExtra("title", cleanTitle)
        i.putExtra("poster", ch.thumbnail)

        // --- TANGKAP SERIES ID ---
        // Ambil nilai setelah "series_id=" sampai "&" berikutnya
        if (ch.streamUrl.contains("series_id=")) {
            // For a URL ending "?series_id=123&type=a" this gives "123". Without a following "&",
            // the rest of the URL is used.
            val id = ch.streamUrl.substringAfter("series_id=").substringBefore("&")
            i.putExtra("seriesId", id) // Kirim ID Asli ke Detail Activity
        }

        startActivity(i)
    }

    // --- BAGIAN 11: DIALOG SETTINGS & LOGOUT ---

    private fun showReloadProgressDialog() {
        val d = Dialog(this)
        d.setContentView(R.layout.dialog_reload_progress)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed by the user; runReloadProgress receives it along with the
        // status text and progress bar.
        d.setCancelable(false)

        val txt = d.findViewById<TextView>(R.id.txtProgressStatus)
        val pb = d.findViewById<ProgressBar>(R.id.progressReload)

        d.show()

        // Jalankan proses reload dengan progress di dialog
        launch { runReloadProgress(txt, pb, d) }
    }

    private fun showSettingsDialog() {
        val d = Dialog(this)
        d.setContentView(R.layout.dialog_settings)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        d.findViewById<TextView>(R.id.txtExpiryDate).text = SessionManager.getExpiryDate(this)

        d.findViewById<Button>(R.id.btnReload).setOnClickListener {
            d.dismiss()
            showReloadProgressDialog()
        }

        d.findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            d.dismiss()
            checkUpdateSilent()
        }

        d.findViewById<Button>(R.id.btnLogout).setOnClickListener {
            d.dismiss()
            // Clearing the task means back from LoginActivity cannot return to this screen.
            SessionManager.logout(this)
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        d.show()
    }

    internal fun showExitConfirmation() {
        val d = Dialog(this)
        d.setContentView(R.layout.dialog_exit)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Confirming exit closes every activity in this task's affinity.
        d.findViewById<Button>(R.id.btnYes).setOnClickListener { finishAffinity() }
        d.findViewById<Button>(R.id.btnNo).setOnClickListener { d.dismiss() }
        d.show()
    }

    // --- BAGIAN 12: ENGINE PENCARIAN (SEARCH) ---

    private fun performSearch(q: String) {
        // Queries shorter than 2 characters clear the results instead of filtering.
        if (q.length < 2) {
            binding.recyclerSearch.adapter = null
            return
        }

        // Filter berdasarkan Teks DAN Tab Aktif (Movie/Live/Series)
        var filtered = allChannelsMaster.filter { it.name.contains(q, true) }

        // Filter funnel berdasarkan tab agar hasil pencarian relevan
        filtered = when (activeTab) {
            "MOVIES" -> filtered.filter { isMovie(it) }
            "SERIES" -> filtered.filter { isSeries(it) }
            "LIVE"   -> filtered.filter { isLive(it) }
            else     -> filtered
        }

        // Clicks are routed the same way as the main rows, but a live result is played with a
        // one-item list.
        binding.recyclerSearch.adapter = SearchResultAdapter(filtered) { channel ->
            // GUNAKAN LOGIC YANG SAMA DENGAN KATEGORI UTAMA
            if (isSeries(channel)) openSeriesDetail(channel)
            else if (isMovie(channel)) openMovieDetail(channel)
            else openPlayer(channel, listOf(channel))
        }
    }

    private fun showSearchOverlay() {
        binding.searchOverlay.visibility = View.VISIBLE
        binding.etSearchQuery.requestFocus()
    }

    private fun hideSearchOverlay() {
        binding.searchOverlay.visibility = View.GONE
        // Clearing the text fires afterTextChanged, which runs performSearch("") and removes the
        // adapter, so the overlay reopens empty.
        binding.etSearchQuery.text.clear()
    }

    // --- BAGIAN 13: HELPER UI (VISUALS & SYSTEM) ---
    private fun updateTabVisuals(tab: String) {
        // The active tab is drawn gold at full opacity; the others are white at 0.7 alpha.
        val gold = Color.parseColor("#FFC107")
        val white = Color.parseColor("#FFFFFF")
        binding.tabLive.setTextColor(if (tab == "LIVE") gold else white)
        binding.tabMovies.setTextColor(if (tab == "MOVIES") gold else white)
        binding.tabSeries.setTextColor(if (tab == "SERIES") gold else white)

        binding.tabLive.alpha = if(tab=="LIVE") 1f else 0.7f
        binding.tabMovies.alpha = if(tab=="MOVIES") 1f else 0.7f
        binding.tabSeries.alpha = if(tab=="SERIES") 1f else 0.7f
    }

    private fun hideSplashScreen() {
        // After an 800ms fade the splash is set to GONE, so it no longer covers or intercepts the
        // screen.
        binding.splashOverlay.animate().alpha(0f).setDuration(800).withEndAction {
            binding.splashOverlay.visibility = View.GONE
        }.start()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The bars are hidden again each time the window regains focus, for example after a dialog
        // closes.
        if (hasFocus) hideSystemUI()
    }

    private fun hideSystemUI() {
        // Android 11 and later use the insets controller; older versions use the deprecated flags
        // with immersive sticky mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job stops every coroutine launched here, including the playlist load and
        // detail requests.
        job.cancel()
        // The exception is ignored because the receiver may already have unregistered itself after
        // installing.
        downloadReceiver?.let { try { unregisterReceiver(it) } catch (e: Exception) {} }
    }

    // --- BAGIAN 14: ADAPTER INTERNAL (SIDEBAR & SEARCH) ---

    inner class SidebarAdapter(private val cats: List<Category>, private val onClick: (Int) -> Unit) : RecyclerView.Adapter<SidebarAdapter.VH>() {
        inner class VH(v: View) : RecyclerView.ViewHolder(v) { val txt: TextView = v.findViewById(R.id.txtCatName) }
        override fun onCreateViewHolder(p: ViewGroup, t: Int): VH = VH(LayoutInflater.from(p.context).inflate(R.layout.item_sidebar_category, p, false))
        override fun onBindViewHolder(h: VH, p: Int) {
            h.txt.text = cats[p].title
            // Passes the position captured at bind time. A new adapter is built every time the
            // sidebar opens, so the list does not change while it is shown.
            h.itemView.setOnClickListener { onClick(p) }
            // Efek Focus
            h.itemView.setOnFocusChangeListener { _, hasFocus ->
                h.txt.setTextColor(if(hasFocus) Color.parseColor("#FFC107") else Color.WHITE)
            }
        }
        override fun getItemCount() = cats.size
    }

    // Adapter Hasil Pencarian
    inner class SearchResultAdapter(private val items: List<Channel>, private val onClick: (Channel) -> Unit) : RecyclerView.Adapter<SearchResultAdapter.VH>() {
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val img: ImageView = v.findViewById(R.id.imgPoster)
            val title: TextView = v.findViewById(R.id.txtTitle)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.title.text = item.name
            // Glide is bound to the item view, and loading into a recycled ImageView replaces the
            // request for that view.
            Glide.with(holder.itemView).load(item.thumbnail).into(holder.img)
            holder.itemView.setOnClickListener { onClick(item) }
        }
        override fun getItemCount() = items.size
    }
}
