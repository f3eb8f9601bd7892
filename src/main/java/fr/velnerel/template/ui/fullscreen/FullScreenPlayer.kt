/*
 * Shows the PlayerView from the view model's fullScreen property as a Compose AndroidView that
 * fills the screen. The view gets a black background and fit-scaled video, and playback resumes.
 * Its fullscreen icon detaches the player and then calls the back callback.
 */
package fr.velnerel.template.ui.fullscreen

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.norulab.exofullscreen.R
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel

@Composable
fun FullScreenPlayer(
    model: VideoPlayerViewModel = hiltViewModel(),
    onBackPressed: () -> Unit
) {
    // remember keeps the same PlayerView instance across recompositions.
    val view: PlayerView = remember { model.fullScreen }
    val modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
    AndroidView(
        factory = { context ->
            view.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                // If no player is attached, the safe call skips playback.
                player?.play()
                setBackgroundColor(Color.BLACK)
                // The !! throws if the inflated layout has no view with this id.
                findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.setOnClickListener {
                    // The player is detached from this view before the back callback runs.
                    view.player = null
                    onBackPressed()
                }
            }
        },
        modifier = modifier,
    )
}
