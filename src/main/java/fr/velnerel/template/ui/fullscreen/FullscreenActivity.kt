/*
 * A Hilt-enabled activity whose whole content is FullScreenPlayer, with that player's exit click
 * routed to the activity's own back handling.
 */
package fr.velnerel.template.ui.fullscreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerManager
import javax.inject.Inject

@AndroidEntryPoint
class FullscreenActivity : Hilt_FullscreenActivity() {

    /**
     * Hilt fills this field during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var exoPlayerManager: VideoPlayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            // No model is passed, so hiltViewModel supplies one scoped to this activity.
            FullScreenPlayer(
                onBackPressed = {
                    onBackPressed()
                }
            )
        }
    }
}
