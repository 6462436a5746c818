/*
 * Shows a movie's detail screen built from string extras, offers play or resume, and opens
 * PlayerVodActivity. onCreate packs the extras into currentChannel, reads the saved position from
 * PlaybackManager to label the play button, and starts two coroutines in lifecycleScope. The first
 * runs on each click: it fetches the subtitle, then starts the player. The second loads details
 * from TmdbRepository.getDetailedInfo and fills the views and the horizontal cast list. onResume
 * repeats the position check using currentChannel, so onCreate must have set that field first.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nordevex.launcher.model.Channel
import com.nordevex.launcher.network.SubtitleDownloader
import com.nordevex.launcher.network.TmdbRepository
import com.nordevex.launcher.util.PlaybackManager

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MovieDetailActivity : AppCompatActivity() {
    
    /**
     * Set only in onCreate; onResume and the click handler read it, and reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var currentChannel: Channel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_detail)

        // 1. Get Data
        val name = intent.getStringExtra("name") ?: ""
        // A missing extra becomes an empty string, so the Channel always gets non-null values,
        // even when the url is empty.
        val url = intent.getStringExtra("url") ?: ""
        val thumb = intent.getStringExtra("thumb") ?: ""
        val cat = intent.getStringExtra("cat") ?: ""
        val subtitle = intent.getStringExtra("subtitle") ?: ""

        val licType = intent.getStringExtra("licType") ?: ""
        val licKey = intent.getStringExtra("licKey") ?: ""
        val ua = intent.getStringExtra("ua") ?: ""
        val ref = intent.getStringExtra("ref") ?: ""
        val origin = intent.getStringExtra("origin") ?: ""
        val cookie = intent.getStringExtra("cookie") ?: ""

        // The arguments are positional up to subtitleUrl, so their order must match Channel's
        // constructor.
        currentChannel = Channel(name, cat, thumb, url, licType, licKey, ua, ref, origin, cookie, subtitleUrl = subtitle)

        // 2. Setup Views
        val txtTitle = findViewById<TextView>(R.id.txtTitle)
        val imgPoster = findViewById<ImageView>(R.id.imgPoster)
        val btnPlay = findViewById<Button>(R.id.btnPlayMovie)
        val txtResume = findViewById<TextView>(R.id.txtResume)
        val recyclerCast = findViewById<RecyclerView>(R.id.recyclerCast)
        
        txtTitle.text = name
        Glide.with(this).load(thumb).into(imgPoster)

        // Check Resume
        val pos = PlaybackManager.getPosition(this, url)
        // A position of 5000 or less counts as a fresh start. For 754000 the label reads "Resume
        // from 12m", because integer division drops the leftover seconds.
        if (pos > 5000) {
            txtResume.text = "Resume from ${pos / 60000}m"
            txtResume.visibility = View.VISIBLE
            btnPlay.text = "RESUME"
        } else {
            txtResume.visibility = View.GONE
            btnPlay.text = "PLAY MOVIE"
        }

        // 3. Play Button (with Loading State)
        btnPlay.setOnClickListener {
            // Read again on each click: playback may have saved a position since onCreate.
            val pos = PlaybackManager.getPosition(this, url)
            // UI Feedback: button is disabled while the subtitle loads
            btnPlay.isEnabled = false
            btnPlay.text = "Loading Subtitle..."

            // The coroutine is tied to the activity's lifecycle and is cancelled if the activity
            // is destroyed while the subtitle is still downloading.
            lifecycleScope.launch {
                // Subtitle download logic
                val localSubPath = try {
                    if (!currentChannel.subtitleUrl.isNullOrEmpty()) {
                        SubtitleDownloader.downloadSubtitle(this@MovieDetailActivity, currentChannel.subtitleUrl)
                    } else null
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops without starting the player.
                    // Any other failure yields null, and the remote subtitle URL is passed
                    // instead.
                    throw e
                } catch (e: Exception) { null }
                
                val intent = Intent(this@MovieDetailActivity, PlayerVodActivity::class.java)
                intent.putExtra("name", currentChannel.name)
                intent.putExtra("url", currentChannel.streamUrl)
                intent.putExtra("licType", currentChannel.licenseType)
                intent.putExtra("licKey", currentChannel.licenseKey)
                intent.putExtra("userAgent", currentChannel.userAgent)
                intent.putExtra("referer", currentChannel.referer)
                intent.putExtra("origin", currentChannel.origin)
                intent.putExtra("cookie", currentChannel.cookie)
                intent.putExtra("logo", currentChannel.thumbnail)
                intent.putExtra("isLive", false)
                // Subtitle ka local path ya phir fallback server link
                intent.putExtra("subtitle", localSubPath ?: currentChannel.subtitleUrl)
                // startTime is added only when resuming, so a fresh start sends no start offset.
                if (pos > 5000) intent.putExtra("startTime", pos)
                
                // UI Reset before starting activity
                btnPlay.isEnabled = true
                btnPlay.text = if (pos > 5000) "RESUME" else "PLAY MOVIE"
                
                startActivity(intent)
            }
        }

        // 4. Fetch Info
        recyclerCast.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        
        lifecycleScope.launch {
            // Removes a four-digit year in parentheses before the lookup, so "Dune (2021)" is
            // searched as "Dune".
            val cleanName = name.replace(Regex("\\(\\d{4}\\)"), "").trim()
            val info = TmdbRepository.getDetailedInfo(cleanName)
            
            // When no info is found, the title and thumbnail from the intent stay as they are and
            // the cast list gets no adapter.
            if (info != null) {
                findViewById<TextView>(R.id.txtTitle).text = info.title
                findViewById<TextView>(R.id.txtOverview).text = info.overview
                findViewById<TextView>(R.id.txtMeta).text = "${info.releaseDate}  •  ${info.genres}"
                findViewById<TextView>(R.id.txtRating).text = "⭐ ${info.rating}"
                
                if (info.backdropUrl != null) {
                    Glide.with(this@MovieDetailActivity).load(info.backdropUrl).into(findViewById(R.id.imgBackdrop))
                }
                if (info.posterUrl != null) {
                    // Replaces the intent thumbnail loaded earlier with the fetched poster.
                    Glide.with(this@MovieDetailActivity).load(info.posterUrl).into(imgPoster)
                }
                
                recyclerCast.adapter = CastAdapter(info.cast)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // streamUrl holds the same url extra used in onCreate, so the same saved position is read.
        // This refreshes the label after returning from the player and also runs once right after
        // onCreate.
        val pos = PlaybackManager.getPosition(this, currentChannel.streamUrl)
        val btnPlay = findViewById<Button>(R.id.btnPlayMovie)
        val txtResume = findViewById<TextView>(R.id.txtResume)

        if (pos > 5000) {
            txtResume.text = "Resume from ${pos / 60000}m"
            txtResume.visibility = View.VISIBLE
            btnPlay.text = "RESUME"
        } else {
            txtResume.visibility = View.GONE
            btnPlay.text = "PLAY MOVIE"
        }
    }

    /**
     * As an inner class, the adapter holds a reference to the activity. It shows exactly the
     * entries of the list it was given.
     */
    inner class CastAdapter(private val castList: List<TmdbRepository.Cast>) : RecyclerView.Adapter<CastAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_cast, parent, false))
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = castList[position]
            holder.name.text = item.name
            // Profile images load only when a URL is present and are cropped to a circle.
            if (!item.profileUrl.isNullOrEmpty()) {
                Glide.with(holder.itemView).load(item.profileUrl).circleCrop().into(holder.img)
            }
        }
        override fun getItemCount() = castList.size
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val img: ImageView = v.findViewById(R.id.imgCast)
            val name: TextView = v.findViewById(R.id.txtCastName)
        }
    }
}
