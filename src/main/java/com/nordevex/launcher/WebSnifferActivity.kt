package com.nordevex.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicBoolean

class WebSnifferActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var txtDebug: TextView
    private val isFound = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layar jadi HITAM SOLID
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)

        // DEBUG: Tulisan Hijau Kecil
        txtDebug = TextView(this)
        txtDebug.setTextColor(Color.GREEN)
        txtDebug.textSize = 9f
        txtDebug.text = "BYPASSING OVERLAY...\n"
        
        // Loader kecil di tengah
        root.addView(ProgressBar(this), FrameLayout.LayoutParams(100, 100, Gravity.CENTER))
        // Log Script di bagian bawah
        root.addView(txtDebug, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400, Gravity.BOTTOM))
        
        setContentView(root)

        webView = WebView(this)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val reqUrl = request?.url.toString()
                
                // Tampilkan log request di layar (biar tahu prosesnya jalan)
                runOnUiThread { txtDebug.text = "REQ: ${reqUrl.take(65)}\n" + txtDebug.text }

                if ((reqUrl.contains(".m3u8") || reqUrl.contains(".mp4") || reqUrl.contains("playlist")) && isFound.compareAndSet(false, true)) {
                    runOnUiThread { launchOriginalPlayer(reqUrl) }
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Script Anti-Overlay
            override fun onPageFinished(view: WebView?, url: String?) {
                webView.evaluateJavascript("""
                    (function() {
                        var overlay = document.getElementById('overlay');
                        if (overlay) overlay.remove(); 
                        
                        setInterval(function() {
                            var btn = document.querySelector('.jw-display-icon-container') || document.querySelector('button');
                            if (btn) btn.click();
                            document.elementFromPoint(window.innerWidth/2, window.innerHeight/2).click();
                        }, 1500);
                    })();
                """.trimIndent(), null)
            }
        }
        
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun launchOriginalPlayer(extractedUrl: String) {
        val i = Intent(this, PlayerVodActivity::class.java)
        i.putExtras(intent) 
        i.putExtra("url", extractedUrl) 
        startActivity(i)
        finish()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
