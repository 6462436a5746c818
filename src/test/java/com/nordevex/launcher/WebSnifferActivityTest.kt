/*
 * Checks that the web sniffer activity loads the page named in its intent and opens the VOD player
 * for the first intercepted request that looks like a stream. The player must get the original
 * name and referer, and the sniffer must then close itself. The test calls the WebView client
 * directly with hand-made requests instead of loading a real page. It reaches the private webView
 * field by reflection to get hold of that client.
 */
package com.nordevex.launcher

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebSnifferActivityTest {

    /**
     * Every request is a GET from a subframe with no headers and no gesture, so the URL is the
     * only thing the test varies.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun firstStreamRequestOpensPlayerWithOriginalExtras() {
        val page = "https://playlist.example/embed/player.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebSnifferActivity::class.java)
            .putExtra("url", page).putExtra("name", "Embed").putExtra("referer", "https://embed.example/")
        val controller = Robolectric.buildActivity(WebSnifferActivity::class.java, intent).setup()
        val activity = controller.get()
        val webView = WebSnifferActivity::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(activity) as WebView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // A stylesheet must start nothing, so ordinary page resources are expected to be passed
        // over.
        client.shouldInterceptRequest(webView, request("https://embed.example/style.css"))
        assertNull(shadowOf(activity).nextStartedActivity)
        client.shouldInterceptRequest(webView, request("https://cdn.example/live/index.m3u8?t=1"))
        // A second stream after the first must not start another player: the first started
        // activity must carry the .m3u8 URL, and the queue is checked to be empty afterwards.
        client.shouldInterceptRequest(webView, request("https://cdn.example/other.mp4"))
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerVodActivity::class.java.name, player.component?.className)
        assertEquals("https://cdn.example/live/index.m3u8?t=1", player.getStringExtra("url"))
        assertEquals("Embed", player.getStringExtra("name"))
        assertEquals("https://embed.example/", player.getStringExtra("referer"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        // Destroying the activity must also destroy its WebView, so no page keeps running after
        // the sniffer is gone.
        controller.destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
