/*
 * Two lazily built OkHttp clients, each created on first access and then reused by every caller so
 * their connection pools are shared. Requests that need normal certificate and host-name checks go
 * through `client`. `unsafeClient` carries its own TLS setup.
 */
package com.nordevex.launcher.network

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Shared OkHttp clients: `client` checks certificates and host names (the panel and the update
 * check); `unsafeClient` accepts any, for the playlist, TMDB and subtitle hosts.
 */
object NetworkClient {

    val client: OkHttpClient by lazy { OkHttpClient() }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    val unsafeClient: OkHttpClient by lazy {
        // The same trustAll object is handed both to SSLContext.init and to sslSocketFactory,
        // because OkHttp takes the X509TrustManager alongside the socket factory built from that
        // context.
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustAll), SecureRandom())
        OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .build()
    }
}
