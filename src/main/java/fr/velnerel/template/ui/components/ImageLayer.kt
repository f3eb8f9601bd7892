/*
 * Draws a header block that takes half the available height and full width, shows either a text
 * label or a remote image, and drifts upward as the caller's scroll offset grows. The caller
 * supplies the offset and a height to size the image, and gets the block's measured size back
 * through onSizeChanged. A single Coil painter is built up front, and the URL's presence decides
 * which child the centred Box shows.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

@Composable
fun ImageLayer(
    imageUrl: String?,
    altText: String?,
    modifierOffsetY: Int,
    canvasHeight: IntSize,
    onSizeChanged: (IntSize) -> Unit
) {
    val context = LocalContext.current
    // The same placeholder drawable is used while loading, on error and when the data is null, so
    // the image area is never left blank.
    val loadImage = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(imageUrl)
            .allowRgb565(true)
            .placeholder(R.drawable.picture_placeholder_resgen)
            .error(R.drawable.picture_placeholder_resgen)
            .fallback(R.drawable.picture_placeholder_resgen)
            .build()
    )

    // Size reporting comes first in the chain, so the reported size is the laid-out half-height
    // box; the graphicsLayer shift below changes only drawing, not that size.
    val modifier = Modifier
        .onSizeChanged { onSizeChanged(it) }
        .fillMaxHeight(0.5f)
        .fillMaxWidth()
        .background(AppTheme.colors.primary300)
        .graphicsLayer {
            // Moves at 30% of the offset, against its direction: an offset of 100 gives a
            // translationY of -30 pixels.
            translationY = -modifierOffsetY * 0.3f
        }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (imageUrl == null) {
            Text(
                text = altText ?: "",
                modifier = Modifier.padding(24.dp),
                color = AppTheme.colors.onPrimary,
                style = AppTheme.typography.h1,
                textAlign = TextAlign.Center
            )
        } else {
            Image(
                painter = loadImage,
                contentDescription = null,
                modifier = Modifier
                    .height(canvasHeight.height.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
