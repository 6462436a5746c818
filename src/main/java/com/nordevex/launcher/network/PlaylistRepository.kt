/*
 * Builds the category list shown to the user by merging a panel playlist with Xtream content.
 * loadHybrid reads the stored credentials, derives a protocol from the login DNS and rewrites the
 * master URL with it. getOrFetchPanel then serves the panel text from a cache file or downloads
 * it. parsePanelData turns that text into channels, whose stream and logo URLs are rewritten to
 * the same protocol. Xtream channels are added only for a logged-in session with a non-empty DNS,
 * and groupChannelsIntoCategories puts a favorites category first, followed by one category per
 * channel category name.
 */
package com.nordevex.launcher.network

import android.util.Log
import com.nordevex.launcher.model.Category
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.util.FavoriteManager
import com.nordevex.launcher.util.SessionManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * PlaylistRepository: Mengatur alur pengambilan data dengan Pencerminan Protokol yang ketat.
 */
object PlaylistRepository {

    private const val TAG = "OGIETV_REPO"
    private const val CACHE_PANEL = "cache_panel.m3u"
    // The default ports, only where no further digit follows (":8080" stays).
    private val HTTP_PORT = Regex(":80(?!\\d)")
    private val HTTPS_PORT = Regex(":443(?!\\d)")

    /**
     * Mapping otomatis berdasarkan protokol Panel
     */
    fun getTargetProtocol(dns: String): String {
        return if (dns.contains("https://")) "https" else "http"
    }

    fun adjustUrl(url: String, protocol: String): String {
        if (url.isEmpty()) return url
        return if (protocol == "http") {
            url.replace("https://", "http://").replace(HTTPS_PORT, ":80")
        } else {
            url.replace("http://", "https://").replace(HTTP_PORT, ":443")
        }
    }

    /**
     * Runs on the IO dispatcher. Panel failures are logged and swallowed so Xtream content can
     * still load. When both sources give nothing, an empty list is returned and grouping is
     * skipped.
     */
    suspend fun loadHybrid(context: android.content.Context, masterUrl: String, forceUpdate: Boolean): List<Category> = withContext(Dispatchers.IO) {
        val allChannels = mutableListOf<Channel>()
        
        val (dns, user, pass) = SessionManager.getCredentials(context)
        
        // --- AKTIFKAN DETEKSI PROTOKOL DINAMIS ---
        val targetProtocol = getTargetProtocol(dns)
        val finalMasterUrl = adjustUrl(masterUrl, targetProtocol)

        try {
            // With forceUpdate false, a non-empty cached copy is used without any network call.
            val panelData = getOrFetchPanel(context, CACHE_PANEL, finalMasterUrl, forceUpdate)
            if (panelData.isNotEmpty()) {
                val rawChannels = parsePanelData(panelData)
                // Pastikan Logo dan Stream juga dihantam Adapter (Ikut Protokol Login)
                val adjustedChannels = rawChannels.map { ch ->
                    ch.copy(
                        streamUrl = adjustUrl(ch.streamUrl, targetProtocol),
                        thumbnail = adjustUrl(ch.thumbnail, targetProtocol)
                    )
                }
                allChannels.addAll(adjustedChannels)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Panel Error: ${e.message}")
        }

        if (SessionManager.isLoggedIn(context) && dns.isNotEmpty()) {
            val xtreamChannels = XtreamRepository.loadXtreamContent(context, dns, user, pass, forceUpdate)
            allChannels.addAll(xtreamChannels)
        }

        if (allChannels.isEmpty()) return@withContext emptyList()
        groupChannelsIntoCategories(context, allChannels)
    }

    private fun getOrFetchPanel(context: android.content.Context, filename: String, url: String, force: Boolean): String {
        val file = File(context.cacheDir, filename)
        // A zero-length cache file counts as missing, so a failed earlier write forces a refetch.
        if (!force && file.exists() && file.length() > 0) return file.readText()
        // A failed cache write is ignored and the downloaded text is still returned. A failed
        // fetch gives "", which loadHybrid skips.
        return PlaylistLoader.fetch(url)?.also { try { file.writeText(it) } catch (e: Exception) {} } ?: ""
    }

    private fun parsePanelData(masterText: String): List<Channel> {
        val results = mutableListOf<Channel>()
        // Text starting with "{" or "[" is a JSON source list whose entries each point at another
        // playlist. Anything else is parsed directly as a playlist.
        if (masterText.trim().startsWith("{") || masterText.trim().startsWith("[")) {
            try {
                // A top-level array is the sources list itself.
                val sources = if (masterText.trim().startsWith("[")) JSONArray(masterText.trim())
                else JSONObject(masterText.trim()).optJSONArray("sources")
                sources?.let {
                    for (i in 0 until it.length()) {
                        val entry = it.getJSONObject(i)
                        val url = entry.optString("url").replace("\\/", "/")
                        // The type defaults to "live_tv" and is matched by substring, so
                        // "vod_movies" becomes TAG:MOVIE. "movie" is checked before "series".
                        val internalTag = if (entry.optString("type", "live_tv").lowercase().contains("movie")) "TAG:MOVIE"
                        else if (entry.optString("type", "live_tv").lowercase().contains("series")) "TAG:SERIES"
                        else "TAG:LIVE"

                        // Sources are fetched one after another. A source that fails to fetch is
                        // skipped, but an exception stops the remaining sources while keeping the
                        // channels already added.
                        PlaylistLoader.fetch(url)?.let { content ->
                            results.addAll(PlaylistLoader.parse(content).map { ch -> ch.copy(tag = internalTag) })
                        }
                    }
                }
            } catch (e: Exception) { Log.e(TAG, "JSON Parse Error: ${e.message}") }
        } else {
            results.addAll(PlaylistLoader.parse(masterText.trim()))
        }
        return results
    }

    private fun groupChannelsIntoCategories(context: android.content.Context, allChannels: List<Channel>): List<Category> {
        val finalCategories = mutableListOf<Category>()

        val favUrls = FavoriteManager.getFavoriteUrls(context)
        if (favUrls.isNotEmpty()) {
            // Favorites are matched by stream URL after protocol rewriting, and repeats of the
            // same URL collapse to the first channel.
            val favList = allChannels.filter { ch -> favUrls.contains(ch.streamUrl) }.distinctBy { it.streamUrl }
            if (favList.isNotEmpty()) finalCategories.add(Category("★ FAVORITES", favList))
        }

        // groupBy keeps the order in which category names first appear, and blank names go under
        // "OTHER". Favorite channels also stay in their own category.
        allChannels.groupBy { ch -> ch.category.ifBlank { "OTHER" } }.forEach { (name, list) ->
            finalCategories.add(Category(name, list))
        }
        return finalCategories
    }
}
