/*
 * Fetches a playlist over `unsafeClient` and folds M3U lines into Channel objects in a single
 * pass. Tag lines set pending state, and each following URL line consumes that state. `#EXTINF`
 * supplies the attributes and display name. `#EXTVLCOPT:` and `#KODIPROP:` lines add playback
 * options such as headers and licence settings. The first non-comment line turns all of it into a
 * Channel, after which the state is cleared for the next entry.
 */
package com.nordevex.launcher.network

import com.nordevex.launcher.model.Channel
import okhttp3.Request

/**
 * Downloads playlist text and turns an M3U playlist into channels.
 */
object PlaylistLoader {

    /**
     * Matches key="value" pairs, for example `group-title="A"` becomes the entry group-title → A.
     * Keys may contain letters, digits, underscores and hyphens.
     */
    private val attrRegex = Regex("""([\w-]+)="([^"]*)"""")

    /**
     * Returns null for a non-2xx response, for a missing body, or when any exception is thrown, so
     * callers need to handle only one failure signal.
     */
    fun fetch(url: String): String? = try {
        NetworkClient.unsafeClient.newCall(Request.Builder().url(url).build()).execute().use { res ->
            if (res.isSuccessful) res.body?.string() else null
        }
    } catch (e: Exception) {
        null
    }

    fun parse(text: String): List<Channel> {
        val channels = mutableListOf<Channel>()
        var attrs = emptyMap<String, String>()
        var name = ""
        val opts = mutableMapOf<String, String>()

        for (raw in text.lineSequence()) {
            val line = raw.trim()
            when {
                line.isEmpty() || line.startsWith("#EXTM3U") -> {}
                line.startsWith("#EXTINF") -> {
                    // Only the text before the first comma is scanned for attributes, which keeps
                    // the title out of the attribute map.
                    val info = line.substringBefore(",")
                    attrs = attrRegex.findAll(info).associate { it.groupValues[1] to it.groupValues[2] }
                    // The name is everything after the first comma: `#EXTINF:-1
                    // group-title="A",Plain Live` gives "Plain Live". A line with no comma gives
                    // "", and the URL is then used as the name.
                    name = line.substringAfter(",", "").trim()
                }
                line.startsWith("#EXTVLCOPT:") || line.startsWith("#KODIPROP:") -> {
                    val option = line.substringAfter(":")
                    // The key runs up to the first '=' and the value is the rest, so values may
                    // themselves contain '=' or ':'. For example,
                    // `#KODIPROP:inputstream.adaptive.license_type=x` stores
                    // inputstream.adaptive.license_type → x. A repeated key keeps its last value.
                    opts[option.substringBefore("=").trim()] = option.substringAfter("=", "").trim()
                }
                // Any other comment or directive line is ignored and does not disturb the pending
                // state.
                line.startsWith("#") -> {}
                else -> {
                    // Every remaining non-empty line counts as a stream URL. Options that were
                    // never set default to "".
                    channels.add(
                        Channel(
                            name = name.ifEmpty { line },
                            category = attrs["group-title"] ?: "",
                            thumbnail = attrs["tvg-logo"] ?: "",
                            streamUrl = line,
                            licenseType = opts["inputstream.adaptive.license_type"] ?: "",
                            licenseKey = opts["inputstream.adaptive.license_key"] ?: "",
                            userAgent = opts["http-user-agent"] ?: "",
                            referer = opts["http-referrer"] ?: "",
                            origin = opts["http-origin"] ?: "",
                            cookie = opts["http-cookie"] ?: "",
                            subtitleUrl = opts["sub-file"] ?: "",
                            tvgType = attrs["tvg-type"] ?: ""
                        )
                    )
                    // The reset stops an entry's name, attributes or headers from leaking onto a
                    // following URL that has no tags of its own.
                    attrs = emptyMap()
                    name = ""
                    opts.clear()
                }
            }
        }
        return channels
    }
}
