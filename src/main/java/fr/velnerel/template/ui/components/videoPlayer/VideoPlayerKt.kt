@file:JvmName("VideoPlayerKt")

package fr.velnerel.template.ui.components.videoPlayer

import android.content.Intent
import android.widget.LinearLayout
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.exoplayer2.SimpleExoPlayer
import fr.velnerel.template.ui.fullscreen.FullscreenActivity

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    componentId: String,
    videos: List<String>,
    model: VideoPlayerViewModel = hiltViewModel(),
) {
    // Returns the existing player for this componentId if one exists, so recomposition keeps
    // playback state.
    val videoPlayer = model.getExoPlayer(
        componentId,
        videos,
    )

    return SmallVideoPlayer(
        modifier = modifier,
        player = videoPlayer.exoPlayer,
        model = model,
    )

}

@Composable
private fun SmallVideoPlayer(
    modifier: Modifier = Modifier,
    player: SimpleExoPlayer,
    model: VideoPlayerViewModel,
) {
    val context = LocalContext.current

    // The view takes at least 200dp of height even before the video has a size.
    AndroidView(
        modifier = modifier
            .defaultMinSize(minHeight = 200.dp)
            .fillMaxWidth(),
        factory = { ct -> LinearLayout(ct) },
        // Runs right after the factory, then again on recomposition; the player view is built only
        // when the layout does not hold this player yet. The click handler hands the player over
        // before starting FullscreenActivity, so the new screen can attach the same player.
        update = { layout ->
            if (layout.tag !== player) {
                layout.tag = player
                layout.removeAllViews()
                layout.addView(
                    createPlayerView(
                        context = context,
                        exoPlayer = player,
                        onFullScreenClicked = {
                            model.switchFromSmallToFull(player)
                            context.startActivity(
                                Intent(context, FullscreenActivity::class.java)
                            )
                        }
                    )
                )
            }
        }
    )

}
