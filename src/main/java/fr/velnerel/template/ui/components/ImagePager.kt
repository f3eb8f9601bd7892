/*
 * Shows a list of image URLs as swipeable full-size pages, all faded by one shared alpha. The
 * alpha comes from a lambda read during composition, and the caller's PagerState controls which
 * page is shown.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImagePager(
    images: List<String>,
    alphaValue: () -> Float,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    // The state is keyed on the current alpha, so each new value replaces it, and the
    // graphicsLayer blocks read it at draw time.
    val mAlphaValue = remember(alphaValue()) {
        mutableStateOf(alphaValue())
    }

    // One page per URL, so an empty list gives zero pages.
    HorizontalPager(count = images.size, modifier = modifier, state = pagerState) { pageIndex ->
        if (images.isNotEmpty()) {
            // Each page has its own painter for its URL, and is cropped to fill the page while
            // keeping the top of the image.
            Image(
                painter = rememberAsyncImagePainter(images[pageIndex]),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        alpha = mAlphaValue.value
                    },
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopCenter,
            )
        }
    }
}
