/*
 * Shows one of three views depending on the view model's state: a loading screen, a gallery of
 * images, or a full-size error illustration. When loaded, each point's media links are merged into
 * one image list. A point with null medias adds nothing, and a media without a link is skipped.
 * The GalleryComponent settings that are missing default to 0 or false.
 */
package fr.velnerel.template.ui.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.GalleryComponent
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.components.LoadingScreen

@Composable
fun GalleryScreen(
    gallery: GalleryComponent,
    model: GalleryScreenViewModel = hiltViewModel()
) {
    // Collecting the state subscribes to the view model's shared flow, so loading starts only once
    // this screen is composed.
    when (val currentState = model.state.collectAsState().value) {
        GalleryScreenViewModel.GalleryState.Loading -> LoadingScreen()
        is GalleryScreenViewModel.GalleryState.Loaded -> Gallery(
            images = currentState.points.flatMap { it.medias?.mapNotNull { media -> media.link } ?: emptyList() },
            interItem = gallery.interitemSpacing ?: 0,
            shadow = gallery.shadow ?: false,
            cornerRadius = gallery.cornerRadius ?: 0,
            contentPadding = gallery.contentInset ?: 0
        )
        GalleryScreenViewModel.GalleryState.Error -> ImageIllustration(
            drawable = R.drawable.illustration_probleme_technique,
            modifier = Modifier.fillMaxSize()
        )
    }
}
