/*
 * Tests the playlist layer. PlaylistLoader.parse turns M3U text into channels,
 * PlaylistLoader.fetch downloads a body, PlaylistRepository rewrites panel URLs by protocol, and
 * loadHybrid tags sources and caches them. The last test needs a panel account and a saved
 * session. It overrides the master playlist on the host for a while and restores it in a finally
 * block, so later tests see the data folder copy.
 */
package com.nordevex.launcher.network

import com.nordevex.launcher.Stands
import com.nordevex.launcher.util.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {

    @Test
    fun parseReadsEntriesAndTheirOptions() {
        // The sample covers options between #EXTINF and the URL, a blank line and a comment
        // between entries, a name with a comma in it, and a URL with no #EXTINF line.
        val channels = PlaylistLoader.parse("""
            #EXTM3U x-tvg-url="http://epg.example"
            #EXTINF:-1 tvg-id="a" tvg-logo="http://img/a.png" group-title="News" tvg-type="live",A, the first
            #EXTVLCOPT:http-user-agent=UA/1
            #EXTVLCOPT:http-referrer=http://ref/
            #EXTVLCOPT:http-origin=http://origin
            #EXTVLCOPT:http-cookie=c=1
            #KODIPROP:inputstream.adaptive.license_type=clearkey
            #KODIPROP:inputstream.adaptive.license_key=k1:k2
            #EXTVLCOPT:sub-file=http://sub/a.srt

            http://stream/a.m3u8
            # a comment
            #EXTINF:-1,B
            http://stream/b.ts
            http://stream/bare.mp4
        """.trimIndent())
        assertEquals(3, channels.size)
        val a = channels[0]
        // The expected name keeps its comma, so the name must be everything after the comma that
        // closes the attributes.
        assertEquals(listOf("A, the first", "News", "http://img/a.png", "http://stream/a.m3u8"), listOf(a.name, a.category, a.thumbnail, a.streamUrl))
        assertEquals(listOf("UA/1", "http://ref/", "http://origin", "c=1"), listOf(a.userAgent, a.referer, a.origin, a.cookie))
        assertEquals(listOf("clearkey", "k1:k2", "http://sub/a.srt", "live"), listOf(a.licenseType, a.licenseKey, a.subtitleUrl, a.tvgType))
        val b = channels[1]
        // Missing attributes and options are expected as empty strings, not null, and none of A's
        // options may carry over to B.
        assertEquals(listOf("B", "", "", "", ""), listOf(b.name, b.category, b.thumbnail, b.userAgent, b.subtitleUrl))
        // A bare URL with no #EXTINF line becomes an entry of its own, named after the URL.
        assertEquals("http://stream/bare.mp4", channels[2].name)
    }

    @Test
    fun fetchGivesBodyOrNull() {
        assertEquals(true, PlaylistLoader.fetch("http://playlist.example/m3u/live.m3u")?.startsWith("#EXTM3U"))
        // A 404 from the host and a refused connection on port 1 must both give null rather than
        // throw.
        assertNull(PlaylistLoader.fetch("https://playlist.example/m3u/missing.m3u"))
        assertNull(PlaylistLoader.fetch("http://127.0.0.1:1/x.m3u"))
    }

    @Test
    fun urlsFollowTheLoginProtocol() {
        // An explicit https scheme gives https; a host without a scheme falls back to http.
        assertEquals("https", PlaylistRepository.getTargetProtocol("https://launcher-server.example:443"))
        assertEquals("http", PlaylistRepository.getTargetProtocol("launcher-server.example"))
        assertEquals("http://h:80/a", PlaylistRepository.adjustUrl("https://h:443/a", "http"))
        assertEquals("https://h:443/a", PlaylistRepository.adjustUrl("http://h:80/a", "https"))
        // Only the default ports 80 and 443 are swapped along with the scheme; port 8080 is kept
        // as it is.
        assertEquals("https://h:8080/a", PlaylistRepository.adjustUrl("http://h:8080/a", "https"))
        assertEquals("", PlaylistRepository.adjustUrl("", "https"))
    }

    @Test
    fun loadHybridTagsSourcesAndUsesCacheUnlessForced() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val (user, pass) = Stands.account()
        SessionManager.saveSession(context, "https://launcher-server.example:443", user, pass, "Unlimited")
        val master = "https://playlist.example/m3u/master_playlist_export.json"
        val first = PlaylistRepository.loadHybrid(context, master, false).flatMap { it.channels }
        val bunny = first.first { it.name == "Big Buck Bunny (2008)" }
        assertEquals("TAG:MOVIE", bunny.tag)
        assertEquals("https://playlist.example/media/movie/big-buck-bunny.mp4", bunny.streamUrl)
        assertEquals("TAG:SERIES", first.first { it.name == "Tears of Steel S01E01" }.tag)
        assertEquals("TAG:LIVE", first.first { it.name == "Irama TV" }.tag)

        try {
            Stands.serve(master, "#EXTM3U\n#EXTINF:-1 group-title=\"X\",Changed\nhttp://playlist.example/media/live/changed.ts\n")
            // An unforced load must still return the first names although the host now serves
            // other text, which shows that the cached list is used.
            assertEquals(first.map { it.name }, PlaylistRepository.loadHybrid(context, master, false).flatMap { it.channels }.map { it.name })
            val forced = PlaylistRepository.loadHybrid(context, master, true)
            // Forcing the load bypasses the cache, so the single group X from the overridden text
            // comes back.
            assertEquals("X", forced[0].title)
            assertEquals("Changed", forced[0].channels[0].name)
        } finally {
            // The override lives in the server's memory, so it would leak into later tests unless
            // it is removed.
            Stands.serve(master, null)
        }
    }
}
