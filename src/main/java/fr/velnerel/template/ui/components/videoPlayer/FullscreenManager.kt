/*
 * Provides one PlayerView for the whole app. It is built from the application context when the
 * singleton is created, and the same view is shared with everything that injects it.
 */
package fr.velnerel.template.ui.components.videoPlayer

import android.content.Context
import com.google.android.exoplayer2.ui.PlayerView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FullscreenManager @Inject constructor(@ApplicationContext private val context: Context) {

    val fullscreen = PlayerView(context)

}
