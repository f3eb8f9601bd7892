/*
 * Stacks three layers in one box: the image layer behind, a scrolling column whose first child is
 * a spacer about as tall as the image, and on top the app bar and the back button. The image layer
 * reports its measured size through a callback into imageSize. That size sets both the spacer's
 * height and the app bar's fade. The scroll position passed to the image layer, the bar's alpha
 * and the button's visibility all come from the same scrollState.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImageLayer

/**
 * A screen whose [image] (or its [title] when there is none) scrolls slower than the [content]
 * laid over its lower edge. The round back button shows while the screen is at its top; the
 * [appBar] fades in as the image scrolls away.
 */
@Composable
fun ParallaxGenericScreen(
    content: @Composable (Modifier) -> Unit,
    appBar: @Composable (Modifier) -> Unit,
    image: String?,
    title: String,
    onBackPressed: () -> Unit
) {
    val scrollState = rememberScrollState()
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Read as a local so the content below can be given the visible height of the box.
        val maxHeight = maxHeight
        ImageLayer(image, title, scrollState.value, imageSize) { imageSize = it }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            val (startGuide, contentLayer) = createRefs()
            val imageHeight = with(LocalDensity.current) { imageSize.height.toDp() }
            // The spacer stops 12dp short of the image's bottom, so the content overlaps the image
            // by exactly the radius of its rounded top corners.
            Spacer(modifier = Modifier
                .height(imageHeight - 12.dp)
                .constrainAs(startGuide) {})
            // The content must apply the modifier it is handed: the link under the spacer, the
            // visible height, the clip and the background take effect only there.
            content(
                Modifier
                    .constrainAs(contentLayer) { top.linkTo(startGuide.bottom) }
                    .fillMaxSize()
                    .height(maxHeight)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(AppTheme.colors.background)
            )
        }

        appBar(Modifier.graphicsLayer {
            // Alpha is scroll divided by image height, clamped to 0..1: with a 600px image, 300px
            // of scroll gives 0.5 and 600px or more gives 1. The zero check keeps the bar hidden
            // before the image is measured instead of dividing by zero.
            alpha = if (imageSize.height == 0) 0f else (scrollState.value.toFloat() / imageSize.height).coerceIn(0f, 1f)
        })

        // The back button exists only at scroll 0 and vanishes on the first pixel of scroll; it is
        // drawn last, so it sits above the app bar.
        if (scrollState.value == 0) {
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier
                    .padding(10.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.4f)),
                content = ComposableSingletonsParallaxGenericScreenKt.lambda1
            )
        }
    }
}

@Composable
fun ParallaxAppBar(
    modifier: Modifier = Modifier,
    appbarBackgroundColor: Color,
    title: @Composable () -> Unit,
    startButton: @Composable () -> Unit
) {
    // A 56dp-high bar holding the start button, 8dp, then the title, all vertically centred. The
    // caller's modifier comes first, so an alpha it carries applies to the whole bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(appbarBackgroundColor)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        startButton()
        Spacer(Modifier.width(8.dp))
        title()
    }
}
