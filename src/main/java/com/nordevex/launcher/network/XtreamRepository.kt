/*
 * Talks to a player_api.php server to check a login and to build one flat list of Channel records
 * covering live streams, movies and series. loadXtreamContent first fetches the three category
 * maps in parallel. It then takes the three stream lists one after another, from the cache or the
 * network, and parses each into Channels, turning category ids into names through those maps.
 * Series entries keep "series_id=<id>" in the url field, and getSeriesEpisodes later expands one
 * series into playable episode Channels. Every request goes through the shared NetworkClient
 * client.
 */
package com.nordevex.launcher.network

import android.content.Context
import android.util.Log

import com.nordevex.launcher.model.Channel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

object XtreamRepository {

    private const val TAG = "XtreamRepo"
    /**
     * Cache files live in context.cacheDir, and loadXtreamContent reuses them unless forceUpdate
     * is true.
     */
    private const val CACHE_LIVE = "cache_xtream_live.json"
    private const val CACHE_VOD = "cache_xtream_vod.json"
    private const val CACHE_SERIES = "cache_xtream_series.json"

    private val client: OkHttpClient = NetworkClient.client

    // --- 0. VALIDASI LOGIN & AMBIL TANGGAL EXPIRED ---
    fun checkLogin(dns: String, user: String, pass: String): Pair<Boolean, String> {
        var host = dns.trimEnd('/')
        if (!host.startsWith("http")) host = "http://$host"
        val url = "$host/player_api.php?username=$user&password=$pass"

        return try {
            val req = Request.Builder().url(url).build()
            // execute() blocks the calling thread until the response arrives, and checkLogin is
            // not a suspend function.
            val res = client.newCall(req).execute()
            val json = res.body?.string()

            if (!json.isNullOrEmpty()) {
                val jsonObj = JSONObject(json)
                // Cek user_info
                val userInfo = jsonObj.optJSONObject("user_info")

                if (userInfo != null) {
                    val auth = userInfo.optInt("auth", 0)
                    val status = userInfo.optString("status")

                    // Both checks must pass, and the status match is case-sensitive, so "active"
                    // counts as a failure.
                    if (auth == 1 && status == "Active") {
                        // --- LOGIC AMBIL EXPIRED DATE ---
                        // 1. Ambil data mentah (detik)
                        val timestamp = userInfo.optLong("exp_date")

                        // 2. Konversi ke Tanggal Manusiawi
                        val dateStr = if (timestamp > 0) {
                            // A missing, zero or non-numeric exp_date reads as 0 through optLong
                            // and gives "Unlimited"; the month name follows the device's default
                            // locale.
                            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                            // Kalikan 1000 karena Java butuh milidetik
                            sdf.format(Date(timestamp * 1000))
                        } else {
                            "Unlimited"
                        }
                        Pair(true, dateStr)
                    } else {
                        Pair(false, "Login Failed / Inactive")
                    }
                } else {
                    Pair(false, "Login Failed / Inactive")
                }
            } else {
                Pair(false, "Login Failed / Inactive")
            }
        } catch (e: Exception) {
            // Any exception lands here, including a body that is not valid JSON, not only
            // connection failures.
            Pair(false, "Network Error")
        }
    }

    // --- 1. MAIN LOADER ---
    suspend fun loadXtreamContent(
        context: Context,
        dns: String,
        user: String,
        pass: String,
        forceUpdate: Boolean
    ): List<Channel> = withContext(Dispatchers.IO) {
        // Items are added step by step, so if a later step throws, the earlier lists are still
        // returned.
        val allChannels = mutableListOf<Channel>()

        var host = dns
        if (!host.startsWith("http")) host = "http://$host"

        try {
            // The three category requests run at the same time on the IO dispatcher;
            // fetchCategories returns an empty map on any failure, so these awaits get a map even
            // when a request fails.
            val deferredLiveCats = async { fetchCategories(host, user, pass, "get_live_categories") }
            val deferredVodCats = async { fetchCategories(host, user, pass, "get_vod_categories") }
            val deferredSeriesCats = async { fetchCategories(host, user, pass, "get_series_categories") }

            val liveCatMap = deferredLiveCats.await()
            val vodCatMap = deferredVodCats.await()
            val seriesCatMap = deferredSeriesCats.await()

            // Live, then movies, then series, fetched in turn, so the result list keeps that
            // order.
            val liveJson = getOrFetchData(context, CACHE_LIVE, "$host/player_api.php?username=$user&password=$pass&action=get_live_streams", forceUpdate)
            if (liveJson.isNotEmpty()) allChannels.addAll(parseStreams(liveJson, host, user, pass, "live", liveCatMap))

            val vodJson = getOrFetchData(context, CACHE_VOD, "$host/player_api.php?username=$user&password=$pass&action=get_vod_streams", forceUpdate)
            if (vodJson.isNotEmpty()) allChannels.addAll(parseStreams(vodJson, host, user, pass, "movie", vodCatMap))

            val seriesJson = getOrFetchData(context, CACHE_SERIES, "$host/player_api.php?username=$user&password=$pass&action=get_series", forceUpdate)
            if (seriesJson.isNotEmpty()) allChannels.addAll(parseSeriesList(seriesJson, seriesCatMap))

        } catch (e: Exception) {
            // The error is only logged; the caller gets whatever was gathered before it.
            Log.e(TAG, "Error: ${e.message}")
        }
        allChannels
    }

    // --- 2. PARSERS ---

    private fun parseStreams(jsonStr: String, host: String, user: String, pass: String, type: String, catMap: Map<String, String>): List<Channel> {
        val list = mutableListOf<Channel>()
        try {
            // The server can answer with a JSON object instead of an array; that case gives no
            // streams.
            if (jsonStr.trim().startsWith("{")) return emptyList()
            val jsonArray = JSONArray(jsonStr)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                val name = item.optString("name")
                val streamId = item.optString("stream_id")
                val cover = item.optString("stream_icon")
                val catId = item.optString("category_id")

                // A stream whose category id is not in the map falls under "OTHER".
                val finalCatName = catMap[catId] ?: "OTHER"
                val extension = if (type == "live") "ts" else item.optString("container_extension", "")
                val finalUrl = "$host/$type/$user/$pass/$streamId.$extension"
                val navType = if (type == "live") "TAG:LIVE" else "TAG:MOVIE"

                list.add(Channel(name, finalCatName, cover, finalUrl, "", "", "", "", "", "", navType))
            }
        } catch (e: Exception) {}
        return list
    }

    private fun parseSeriesList(jsonStr: String, catMap: Map<String, String>): List<Channel> {
        val list = mutableListOf<Channel>()
        try {
            // Only an array body is parsed; anything else gives an empty list.
            if (jsonStr.trim().startsWith("[")) {
                val jsonArray = JSONArray(jsonStr)
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    val name = item.optString("name")
                    val seriesId = item.optString("series_id")
                    val cover = item.optString("cover")
                    val catId = item.optString("category_id")
                    val catName = catMap[catId] ?: "SERIES"

                    // The url field holds "series_id=<id>" instead of a stream URL, and
                    // getSeriesEpisodes needs that id to list the episodes.
                    list.add(Channel(name, catName, cover, "series_id=$seriesId", "", "", "", "", "", "", "TAG:SERIES"))
                }
            }
        } catch (e: Exception) {}
        return list
    }

    // --- 3. HELPER LAINNYA (Categories & Episodes) ---

    fun getSeriesEpisodes(dns: String, user: String, pass: String, seriesId: String): List<Channel> {
        val list = mutableListOf<Channel>()
        var host = dns
        if(!host.startsWith("http")) host = "http://$host"
        try {
            // This is a blocking call like checkLogin, so it runs on the calling thread.
            val json = fetchJson("$host/player_api.php?username=$user&password=$pass&action=get_series_info&series_id=$seriesId")
            if (!json.isNullOrEmpty()) {
                val root = JSONObject(json)
                val episodes = root.optJSONObject("episodes")
                if (episodes != null) {
                    // "episodes" is an object keyed by season, and each season key is stored in
                    // the Channel's category field.
                    val iterator = episodes.keys()
                    while (iterator.hasNext()) {
                        val seasonNum = iterator.next()
                        val seasonArray = episodes.getJSONArray(seasonNum)
                        for (i in 0 until seasonArray.length()) {
                            val epItem = seasonArray.getJSONObject(i)
                            val title = epItem.optString("title").trim()
                            val id = epItem.optString("id")
                            val ext = epItem.optString("container_extension", "")
                            val epNum = epItem.optString("episode_num")

                            // Logic Cover
                            var cover = ""
                            // When "info" is a nested object, optString returns its JSON text,
                            // which is parsed again here; if it cannot be parsed, the cover stays
                            // empty.
                            try { cover = JSONObject(epItem.optString("info")).optString("movie_image") } catch (e:Exception){}

                            // Logic Judul
                            val cleanTitle = if (title.isNotEmpty() && !title.equals(epNum, ignoreCase = true)) {
                                title
                            } else { "Episode $epNum" }

                            val epUrl = "$host/series/$user/$pass/$id.$ext"
                            list.add(Channel(cleanTitle, seasonNum, cover, epUrl, "", "", "", "", "", "", ""))
                        }
                    }
                }
            }
        } catch (e: Exception) {}
        // Episodes collected before any failure are returned, and a failed request gives an empty
        // list.
        return list
    }

    private fun fetchCategories(host: String, user: String, pass: String, action: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        try {
            val json = fetchJson("$host/player_api.php?username=$user&password=$pass&action=$action")
            // Each category_id maps to category_name, and a repeated id keeps the name it has
            // last.
            if (!json.isNullOrEmpty() && json.trim().startsWith("[")) {
                val arr = JSONArray(json)
                for (i in 0 until arr.length()) {
                    val item = arr.getJSONObject(i)
                    map[item.optString("category_id")] = item.optString("category_name")
                }
            }
        } catch (e: Exception) {}
        return map
    }

    private fun getOrFetchData(context: Context, filename: String, url: String, force: Boolean): String {
        val file = File(context.cacheDir, filename)
        // A cached file is used whenever it is non-empty and no refresh is forced; its age is
        // never checked.
        if (!force && file.exists() && file.length() > 0) return file.readText()
        val content = fetchJson(url) ?: ""
        // Only non-empty text is written, so a failed fetch leaves the old cache in place, but a
        // forced call still returns "" for that fetch.
        if (content.isNotEmpty()) try { file.writeText(content) } catch (_: Exception) {}
        return content
    }

    private fun fetchJson(url: String): String? {
        return try {
            val req = Request.Builder().url(url).build()
            // The body text comes back whatever the HTTP status is; null comes only from an
            // exception or a missing body.
            client.newCall(req).execute().body?.string()
        } catch (e: Exception) { null }
    }
}
