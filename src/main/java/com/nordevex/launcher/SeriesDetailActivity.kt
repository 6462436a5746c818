/*
 * Shows one series: its title and poster come from intent extras, its episode list comes either
 * from the shared companion list or from a panel fetch made with the stored session credentials,
 * and TMDB metadata is looked up by the title. The episode load and the TMDB load run as separate
 * lifecycleScope coroutines, so either may finish first and fill its own views. Tapping an episode
 * first downloads its subtitle, if it has one, and then opens PlayerVodActivity with the stream
 * and header extras.
 */
package com.nordevex.launcher

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.network.SubtitleDownloader
import com.nordevex.launcher.network.TmdbRepository
import com.nordevex.launcher.network.XtreamRepository
import com.nordevex.launcher.util.SessionManager
import com.nordevex.launcher.utils.SmoothScrollLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesDetailActivity : AppCompatActivity() {

    private lateinit var recyclerEpisodes: RecyclerView
    /**
     * Used as the TMDB search text, so it must be set before loadTmdbData runs; onCreate sets it
     * first.
     */
    private var seriesTitle = ""
    /**
     * Kept as a field because EpisodeAdapter uses it as the fallback image for episodes without a
     * thumbnail.
     */
    private var posterUrl = ""

    companion object {
        /**
         * Shared across instances and read only when no seriesId extra is given, so a caller using
         * that path must assign it before starting this activity.
         */
        var currentEpisodeList: List<Channel> = emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_detail)

        // Absent extras become empty strings instead of null.
        seriesTitle = intent.getStringExtra("title") ?: ""
        posterUrl = intent.getStringExtra("poster") ?: ""

        findViewById<TextView>(R.id.txtSeriesTitle).text = seriesTitle
        Glide.with(this).load(posterUrl).into(findViewById(R.id.imgPosterSmall))

        recyclerEpisodes = findViewById(R.id.recyclerEpisodes)
        // GUNAKAN SMOOTH LAYOUT MANAGER
        recyclerEpisodes.layoutManager = SmoothScrollLayoutManager(this, RecyclerView.VERTICAL, false)
        // A panel series brings its id; its episodes come from the panel. Otherwise the list
        // that MainActivity filled is shown.
        val seriesId = intent.getStringExtra("seriesId")
        if (seriesId == null) {
            recyclerEpisodes.adapter = EpisodeAdapter(currentEpisodeList) { ch -> openPlayer(ch) }
        } else {
            loadPanelEpisodes(seriesId)
        }

        // Started after the episode branch but not awaited, so metadata may appear before or after
        // the episode list.
        loadTmdbData()
        findViewById<Button>(R.id.btnBackSeries).setOnClickListener { finish() }
    }

    private fun loadPanelEpisodes(seriesId: String) {
        lifecycleScope.launch {
            // Credentials are read on the main thread; only the network call below moves to IO.
            val (dns, user, pass) = SessionManager.getCredentials(this@SeriesDetailActivity)
            // Until this returns, the RecyclerView has no adapter and shows nothing; the
            // assignment after it runs back on the main thread.
            val episodes = withContext(Dispatchers.IO) { XtreamRepository.getSeriesEpisodes(dns, user, pass, seriesId) }
            recyclerEpisodes.adapter = EpisodeAdapter(episodes) { ch -> openPlayer(ch) }
        }
    }

    private fun loadTmdbData() {
        lifecycleScope.launch {
            val meta = TmdbRepository.getDetailedInfo(seriesTitle, true)
            // When no match is found, the overview, rating, year and backdrop keep their layout
            // defaults.
            if (meta != null) {
                findViewById<TextView>(R.id.txtOverview).text = meta.overview
                findViewById<TextView>(R.id.txtRating).text = "⭐ ${meta.rating}"
                findViewById<TextView>(R.id.txtYear).text = meta.releaseDate
                Glide.with(this@SeriesDetailActivity).load(meta.backdropUrl).into(findViewById(R.id.imgBackdrop))
            }
        }
    }

    private fun openPlayer(ch: Channel) {
        lifecycleScope.launch {
            // The download is attempted only for a non-empty subtitle URL.
            val subPath = if (ch.subtitleUrl.isNotEmpty()) SubtitleDownloader.downloadSubtitle(this@SeriesDetailActivity, ch.subtitleUrl) else null
            val intent = Intent(this@SeriesDetailActivity, PlayerVodActivity::class.java)
            intent.putExtra("name", ch.name)
            intent.putExtra("url", ch.streamUrl)
            intent.putExtra("logo", ch.thumbnail)
            intent.putExtra("userAgent", ch.userAgent)
            intent.putExtra("referer", ch.referer)
            intent.putExtra("cookie", ch.cookie)
            // The player gets the local path when the download produced one, else the original
            // URL, which may be empty.
            intent.putExtra("subtitle", subPath ?: ch.subtitleUrl)
            intent.putExtra("isLive", false)
            startActivity(intent)
        }
    }

    /**
     * Inner so onBindViewHolder can read the activity's posterUrl.
     */
    inner class EpisodeAdapter(val items: List<Channel>, val onClick: (Channel) -> Unit) : RecyclerView.Adapter<EpisodeAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
            return VH(v)
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val ep = items[position]
            holder.txtTitle.text = ep.name
            // An episode with an empty thumbnail shows the series poster instead.
            Glide.with(holder.itemView).load(if (ep.thumbnail.isNotEmpty()) ep.thumbnail else posterUrl).into(holder.imgThumb)
            holder.itemView.setOnClickListener { onClick(ep) }
        }
        override fun getItemCount() = items.size
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val txtTitle: TextView = v.findViewById(R.id.txtEpTitle)
            val imgThumb: ImageView = v.findViewById(R.id.imgThumb)
        }
    }
}
