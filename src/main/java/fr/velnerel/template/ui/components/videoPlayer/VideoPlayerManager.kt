/*
 * Keeps one ExoPlayer per page id in a list that only grows. A request for a page first pauses any
 * other page's playing player, then returns that page's existing entry or builds a new prepared
 * player for its video URIs.
 */
package fr.velnerel.template.ui.components.videoPlayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class VideoPlayerManager @Inject constructor(@ApplicationContext private val context: Context) {

    private val players = mutableListOf<VideoPlayerItem>()

    fun getExoPlayer(pageId: String, videos: List<String>): VideoPlayerItem {
        // Pausing runs before the lookup, so even a cache hit stops playback on every other page.
        players.filter {
            it.pageId != pageId
        }.forEach {
            if (it.exoPlayer.isPlaying) {
                it.exoPlayer.pause()
            }
        }
        // Matching is by page id alone, so a later call with a different video list for the same
        // page gets the old player unchanged.
        players.firstOrNull {
            it.pageId == pageId
        }?.let {
            return it
        }

        val newPlayer = SimpleExoPlayer.Builder(context).build().apply {
            addMediaItems(videos.map {
                MediaItem.fromUri(Uri.parse(it))
            })
            prepare()
        }
        val newPlayerItem = VideoPlayerItem(pageId, newPlayer)
        players.add(newPlayerItem)
        return newPlayerItem
    }

    class VideoPlayerItem(
        val pageId: String,
        val exoPlayer: SimpleExoPlayer,
    )
}
