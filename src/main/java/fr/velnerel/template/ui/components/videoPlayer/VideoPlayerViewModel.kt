/*
 * Passes through to two injected managers. Players come from VideoPlayerManager by component id
 * and video list. Switching only attaches the given player to the PlayerView that
 * FullscreenManager holds.
 */
package fr.velnerel.template.ui.components.videoPlayer

import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hands the players of the small video views to the app-wide full-screen view.
 */
@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    private val exoPlayerManager: VideoPlayerManager,
    private val fullscreenManager: FullscreenManager,
) : ViewModel() {

    /**
     * Read from the manager on every access.
     */
    val fullScreen: PlayerView get() = fullscreenManager.fullscreen

    fun getExoPlayer(componentId: String, videos: List<String>) = exoPlayerManager.getExoPlayer(componentId, videos)

    /**
     * Moves the player to the full-screen view, which FullscreenActivity then shows.
     */
    fun switchFromSmallToFull(player: SimpleExoPlayer) {
        fullScreen.player = player
    }
}
