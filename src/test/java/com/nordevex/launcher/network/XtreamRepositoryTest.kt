/*
 * Tests XtreamRepository against the panel. A new account's live, movie and series lists must
 * become tagged channels with built stream URLs, and a series id must yield its episodes. Unknown
 * credentials and unknown series ids are expected to give empty lists, not errors.
 */
package com.nordevex.launcher.network

import com.nordevex.launcher.Stands
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XtreamRepositoryTest {
    private val dns = "http://launcher-server.example:80"

    @Test
    fun loadsPanelListsIntoTaggedChannels() = runBlocking {
        val (user, pass) = Stands.account()
        val channels = XtreamRepository.loadXtreamContent(RuntimeEnvironment.getApplication(), dns, user, pass, true)
        val byName = channels.associateBy { it.name }
        val live = byName.getValue("Arena Sport")
        assertEquals(listOf("OLAHRAGA", "$dns/live/$user/$pass/101.ts", "TAG:LIVE"), listOf(live.category, live.streamUrl, live.tag))
        val movie = byName.getValue("Elephants Dream")
        assertEquals(listOf("FILM PANEL", "$dns/movie/$user/$pass/201.mp4", "TAG:MOVIE"), listOf(movie.category, movie.streamUrl, movie.tag))
        val series = byName.getValue("Cosmos Laundromat")
        // A series gets only series_id=<id> in place of a stream URL; its playable episodes come
        // from getSeriesEpisodes.
        assertEquals(listOf("SERIAL PANEL", "series_id=301", "TAG:SERIES"), listOf(series.category, series.streamUrl, series.tag))

        // For unknown users, action calls get the object {"user_info":{"auth":0}} instead of a
        // list, and this must come out as an empty result.
        assertEquals(emptyList<Any>(), XtreamRepository.loadXtreamContent(RuntimeEnvironment.getApplication(), dns, "nobody", "x", true))
    }

    @Test
    fun seriesEpisodesUseThePanelIds() {
        val (user, pass) = Stands.account()
        val episodes = XtreamRepository.getSeriesEpisodes(dns, user, pass, "301")
        assertEquals(listOf("Cosmos Laundromat - S01E01 - First Cycle", "Episode 2"), episodes.map { it.name })
        // Each episode URL is built from the episode id and that episode's own extension, so
        // episodes of one series can differ, here .mp4 and .mkv.
        assertEquals(listOf("$dns/series/$user/$pass/3011.mp4", "$dns/series/$user/$pass/3012.mkv"), episodes.map { it.streamUrl })
        assertEquals(listOf("1", "1"), episodes.map { it.category })
        assertEquals("https://image.tmdb.org/t/p/w300/still_cosmos.png", episodes[0].thumbnail)
        // The panel answers an unknown series id with an empty JSON array, which must give no
        // episodes.
        assertEquals(emptyList<Any>(), XtreamRepository.getSeriesEpisodes(dns, user, pass, "999"))
    }
}
