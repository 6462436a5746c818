/*
 * Looks up movie and TV metadata from the TMDB web API and turns the JSON into display-ready
 * values. getDetailedInfo searches by a cleaned title, takes the first hit's id, then makes a
 * second request for details with credits appended and builds a TmdbMetadata. getBackdrop does a
 * single mixed search and keeps only an image URL. Both run the blocking HTTP work on the IO
 * dispatcher through fetchJson and keep results in synchronized in-memory maps keyed by the raw
 * query title, so a repeated title is answered from memory. Any network or parsing failure yields
 * null rather than an exception.
 */
package com.nordevex.launcher.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Collections

object TmdbRepository {

    private val client = NetworkClient.unsafeClient
    private const val API_KEY = "YOUR_TMDB_API_KEY"

    data class TmdbMetadata(
        val id: String,
        val title: String,
        val backdropUrl: String?,
        val posterUrl: String?,
        val overview: String,
        val rating: String,
        val releaseDate: String,
        val genres: String,
        val cast: List<Cast> = emptyList(),
        val director: String = ""
    )

    data class Cast(val name: String, val character: String, val profileUrl: String?)

    /**
     * Keyed by the untouched query title, not the cleaned one, so two spellings that clean to the
     * same text are cached separately; only non-null metadata is ever stored here.
     */
    private val cacheMetadata = Collections.synchronizedMap(mutableMapOf<String, TmdbMetadata?>())
    /**
     * Unlike the metadata cache, a null here is a stored answer meaning the search found no
     * backdrop, and containsKey lets that null be returned without a new request.
     */
    private val cacheBackdrop = Collections.synchronizedMap(mutableMapOf<String, String?>())

    /**
     * Fetch detailed info including cast and director.
     * Uses append_to_response=credits to get the credits with the details.
     */
    suspend fun getDetailedInfo(queryTitle: String, isTv: Boolean = false): TmdbMetadata? {
        /**
         * A miss, including any earlier failed lookup, falls through to the network.
         */
        if (cacheMetadata.containsKey(queryTitle)) return cacheMetadata[queryTitle]

        return withContext(Dispatchers.IO) {
            try {
                // 1. Search to getting the ID
                val type = if (isTv) "tv" else "movie"
                val searchUrl = "https://api.themoviedb.org/3/search/$type?api_key=$API_KEY&query=${URLEncoder.encode(cleanTitle(queryTitle), "UTF-8")}"
                // A failed request or missing body ends the lookup with null and caches nothing,
                // so the next call retries.
                val searchJson = fetchJson(searchUrl) ?: return@withContext null
                val searchRoot = JSONObject(searchJson)
                val results = searchRoot.optJSONArray("results")
                
                if (results == null || results.length() == 0) return@withContext null
                
                // Only the first search result is used; its id drives the details request.
                val firstItem = results.getJSONObject(0)
                val id = firstItem.optString("id")
                
                // 2. Fetch Details (with credits)
                val detailUrl = "https://api.themoviedb.org/3/$type/$id?api_key=$API_KEY&append_to_response=credits"
                val detailJson = fetchJson(detailUrl) ?: return@withContext null
                val item = JSONObject(detailJson)

                val backdropPath = item.optString("backdrop_path")
                val posterPath = item.optString("poster_path")
                val overview = item.optString("overview")
                val vote = item.optString("vote_average")
                // Movies carry release_date and series first_air_date, so whichever is non-empty
                // is taken.
                val dateRaw = item.optString("release_date")
                    .ifEmpty { item.optString("first_air_date") }
                
                // Keeps just the year as the first four characters, or an empty string when the
                // date is shorter.
                val year = if (dateRaw.length >= 4) dateRaw.substring(0, 4) else ""
                
                // Genres
                val genresArr = item.optJSONArray("genres")
                val genresList = mutableListOf<String>()
                if (genresArr != null) {
                    for (i in 0 until genresArr.length()) {
                        genresList.add(genresArr.getJSONObject(i).optString("name"))
                    }
                }

                // Cast & Director
                val creditsObj = item.optJSONObject("credits")
                val castList = mutableListOf<Cast>()
                var director = ""

                if (creditsObj != null) {
                    // Cast
                    val castArr = creditsObj.optJSONArray("cast")
                    if (castArr != null) {
                        for (i in 0 until castArr.length()) {
                            // Caps the cast at eight, so a credit list of thirty yields eight Cast
                            // objects in array order.
                            if (i >= 8) break // Only top 8 cast members
                            val c = castArr.getJSONObject(i)
                            val path = c.optString("profile_path")
                            // Both the literal text null and an empty path mean no photo, giving a
                            // null profileUrl instead of a broken URL.
                            val fullUrl = if (path != "null" && path.isNotEmpty()) "https://image.tmdb.org/t/p/w185$path" else null
                            castList.add(Cast(
                                c.optString("name"), 
                                c.optString("character"), 
                                fullUrl
                            ))
                        }
                    }

                    // Director
                    val crewArr = creditsObj.optJSONArray("crew")
                    if (crewArr != null) {
                        for (i in 0 until crewArr.length()) {
                            val c = crewArr.getJSONObject(i)
                            // The first crew member whose job is exactly Director wins; if none
                            // matches, director stays empty.
                            if (c.optString("job") == "Director") {
                                director = c.optString("name")
                                break
                            }
                        }
                    }
                }

                // Movies use title and series use name.
                val title = item.optString("title").ifEmpty { item.optString("name") }

                // Backdrops use the w1280 size and posters w500. The rating is the vote parsed and
                // rounded to one decimal, so 7.345 becomes 7.3 and an unparsable vote becomes 0.0;
                // genres keep the first three, so Drama, Crime, Thriller, Mystery becomes Drama |
                // Crime | Thriller.
                val metadata = TmdbMetadata(
                    id = id,
                    title = title,
                    backdropUrl = if (backdropPath == "null" || backdropPath.isEmpty()) null else "https://image.tmdb.org/t/p/w1280$backdropPath",
                    posterUrl = if (posterPath == "null" || posterPath.isEmpty()) null else "https://image.tmdb.org/t/p/w500$posterPath",
                    overview = overview,
                    rating = String.format("%.1f", vote.toDoubleOrNull() ?: 0.0),
                    releaseDate = year,
                    genres = genresList.take(3).joinToString(" | "),
                    cast = castList,
                    director = director
                )

                cacheMetadata[queryTitle] = metadata
                metadata

            } catch (e: Exception) {
                // Malformed JSON or a non-object array entry lands here and returns null without
                // caching.
                null
            }
        }
    }

    /**
     * Fetch just the backdrop image.
     */
    suspend fun getBackdrop(queryTitle: String): String? {
        if (cacheBackdrop.containsKey(queryTitle)) return cacheBackdrop[queryTitle]

        return withContext(Dispatchers.IO) {
            try {
                val url = "https://api.themoviedb.org/3/search/multi?api_key=$API_KEY&query=${URLEncoder.encode(cleanTitle(queryTitle), "UTF-8")}"
                val jsonStr = fetchJson(url) ?: return@withContext null
                val root = JSONObject(jsonStr)
                val results = root.optJSONArray("results")

                // The multi search mixes movies, series and people; only the first result's
                // backdrop_path is read, at w780 size.
                val backdropUrl = if (results != null && results.length() > 0) {
                    val item = results.getJSONObject(0)
                    val path = item.optString("backdrop_path")
                    if (path.isNotEmpty() && path != "null") "https://image.tmdb.org/t/p/w780$path" else null
                } else null

                // A null is cached too, so a title with no backdrop isn't searched again.
                cacheBackdrop[queryTitle] = backdropUrl
                backdropUrl
            } catch (e: Exception) { null }
        }
    }

    suspend fun searchSeries(queryTitle: String): TmdbMetadata? {
        // Passing true switches both requests to the tv endpoints.
        return getDetailedInfo(queryTitle, true) // Delegate to the detailed fetcher
    }

    /**
     * Strips text that hurts the search: a four-digit year in parentheses, everything from an
     * episode marker onward, and dots. For example Show.Name.S01E02.720p loses S01E02.720p,
     * leaving Show.Name., which becomes Show Name after dots turn to spaces and trimming.
     */
    private fun cleanTitle(raw: String): String {
        // 1. Remove Year in parenthesis: "Roofman (2025)" -> "Roofman"
        var clean = raw.replace(Regex("""\(\d{4}\)"""), "")
        
        // 2. Remove patterns like S01E01 or Season 1 ... Episode 2 ...
        clean = clean.replace(Regex("(?i)(S\\d+E\\d+|\\b(Season|Episode)\\s*\\d+).*"), "")
        
        // 3. Remove dots and trim
        return clean.replace(".", " ").trim()
    }

    private fun fetchJson(url: String): String? {
        val req = Request.Builder().url(url).build()
        return try {
            // Returns the body text whatever the HTTP status; a thrown exception or missing body
            // gives null.
            client.newCall(req).execute().body?.string()
        } catch (e: Exception) {
            null
        }
    }
}
