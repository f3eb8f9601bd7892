/*
 * Checks that the video view model keeps one player per page key and that the full-screen icon of
 * a small player view passes that player to the full-screen manager. The model is built from its
 * two managers and asked for players by key. A small view is then built whose click callback calls
 * switchFromSmallToFull, and its icon is clicked.
 */
package fr.velnerel.template.ui.components.videoPlayer

import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.norulab.exofullscreen.R
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun `the small player's full-screen button hands its player, kept per page, to the full-screen view`() {
        val model = VideoPlayerViewModel(VideoPlayerManager(context), FullscreenManager(context))
        val video = model.getExoPlayer("page-1", listOf("http://localhost/video.mp4"))
        // The same key must give back the very same object, even when this second call passes an
        // empty URL list.
        assertSame(video, model.getExoPlayer("page-1", emptyList()))
        // A different key must get its own player, not a shared one.
        assertNotSame(video.exoPlayer, model.getExoPlayer("page-2", emptyList()).exoPlayer)

        val small = createPlayerView(context, video.exoPlayer) { model.switchFromSmallToFull(video.exoPlayer) }
        small.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.performClick()

        assertSame(video.exoPlayer, model.fullScreen.player)
    }
}
