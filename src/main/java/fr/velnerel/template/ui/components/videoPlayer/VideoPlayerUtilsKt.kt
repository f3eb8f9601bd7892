/*
 * Sets up a PlayerView, either a fresh one or one the caller passes in. It makes the view fill its
 * parent, fits the video inside its bounds, keeps the last frame shown when the player resets, and
 * calls back when the fullscreen icon is tapped.
 */
@file:JvmName("VideoPlayerUtilsKt")

package fr.velnerel.template.ui.components.videoPlayer

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.norulab.exofullscreen.R

internal fun createPlayerView(
    context: Context,
    exoPlayer: SimpleExoPlayer? = null,
    playerView: PlayerView = PlayerView(context),
    onFullScreenClicked: () -> Unit
): PlayerView {
    playerView.apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        setKeepContentOnPlayerReset(true)
        // With a null player, the view keeps whatever player it already had.
        exoPlayer?.let {
            setPlayer(exoPlayer)
        }
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The view's layout must contain this icon id, otherwise !! throws.
        findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.setOnClickListener {
            onFullScreenClicked()
        }
    }
    return playerView
}
