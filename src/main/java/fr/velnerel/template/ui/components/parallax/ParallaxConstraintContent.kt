/*
 * Composes a parallax screen inside an outer ConstraintLayout scope: an image layer driven by the
 * scroll offset, a vertically scrolling content layout, a top bar translated by that offset, and a
 * back button shown only at the top. The state it writes (contentTracker, compositionSource,
 * start, end, imageSizeDelegate) is passed in from outside. After each composition it snapshots
 * the scope's constraints, seeding start and end on the first pass and sending later snapshots
 * through the channel.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.velnerel.template.ui.components.ImageLayer
import kotlinx.coroutines.channels.Channel

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS")
private class ParallaxConstraintContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val imageLink: String,
    private val imageName: String,
    private val scrollState: ScrollState,
    private val topBarComponent: @Composable (Modifier) -> Unit,
    private val onBackPressed: () -> Unit,
    private val imageSizeDelegate: MutableState<IntSize>,
    private val contentLayerComponent: @Composable (Modifier) -> Unit,
    private val constraints: BoxWithConstraintsScope,
) {
    @Composable
    operator fun invoke() {
        // Writes the tracker on every invoke, so each composition of this content produces a state
        // write.
        contentTracker.value = Unit

        // Only Unknown is upgraded to Content; any other source already set is left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope first stops references and constraints from the previous composition
        // from piling up before new refs are created.
        scope.reset()
        val (topBar, backButton) = scope.createRefs()

        // remember keeps one size callback across recompositions; it stores the measured image
        // size in imageSizeDelegate, which ParallaxLayoutContent also receives.
        ImageLayer(imageLink, imageName, scrollState.value, imageSizeDelegate.value, remember { { size: IntSize -> imageSizeDelegate.value = size } })

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            ParallaxLayoutContent(contentLayerComponent, constraints, imageSizeDelegate)
        }

        topBarComponent(
            with(scope) {
                Modifier.constrainAs(topBar) {
                    top.linkTo(parent.top)
                }
            }.graphicsLayer {
                // Moves the bar down by the scroll offset in pixels, e.g. at offset 300 it is
                // drawn 300 px lower.
                translationY = scrollState.value.toFloat()
            })

        // The back button exists only when the scroll offset is exactly 0; any scrolling removes
        // it.
        if (scrollState.value == 0) {
            IconButton(onClick = onBackPressed, with(scope) {
                Modifier.constrainAs(backButton) {
                    top.linkTo(parent.top, 10.dp)
                    start.linkTo(parent.start, 10.dp)
                }
            }.clip(CircleShape).background(Color.White.copy(alpha = 0.4f)), content = {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            })
        }

        SideEffect {
            // Cloning keeps this snapshot unchanged when the next composition resets the scope.
            val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend; if the channel cannot take the set, it is dropped.
                channel.trySend(newConstraintSet)
            } else {
                // First composition: both ends start from the same constraint set
                start.value = newConstraintSet
                end.value = start.value
            }
        }
    }
}
