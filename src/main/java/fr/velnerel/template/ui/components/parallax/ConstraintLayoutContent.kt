/*
 * Lays out one content block inside a constraint layout: a spacer sized from the image height,
 * with the content layer linked below it. On each composition it writes the tracker state, sets
 * the composition source if it is still unknown, and rebuilds the scope's references. After
 * composition, a side effect hands the scope on. The first pass writes the scope into both the
 * start and end states, and later passes send it through the channel.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.velnerel.template.theme.AppTheme
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val contentLayerComponent: @Composable (modifier: Modifier) -> Unit,
    private val constraints: BoxWithConstraintsScope,
    private val imageSize: MutableState<IntSize>
) {

    @Composable
    operator fun invoke() {
        // Writing this state is how the content signals any reader of it, such as a measure policy
        // that reads the same state during measure.
        contentTracker.value = Unit // Signal that the content has been recomposed
        // Only an Unknown source is replaced, and a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The reset comes before any refs are created, so this pass builds its constraints from an
        // emptied scope.
        scope.reset()

        // The content layer gets the first reference, and the spacer that serves as its top guide
        // gets the second.
        val (contentConstraints, startGuide) = scope.createRefs()
        val density = LocalDensity.current
        // The height is the image height minus 12dp, converted from px. For example, 600px at
        // density 2 is 300dp, so the spacer is 288dp. The content therefore starts 12dp short of
        // that height, which matches the 12dp top corner radius applied below.
        val startLayoutModifier = Modifier.height(with(density) { imageSize.value.height.toDp() } - 12.dp)
        Spacer(
            modifier = with(scope) {
                startLayoutModifier.constrainAs(
                    startGuide,
                    remember<ConstrainScope.() -> Unit> { {} }
                )
            }
        )
        contentLayerComponent(
            with(scope) {
                Modifier.constrainAs(
                    contentConstraints,
                    remember<ConstrainScope.() -> Unit>(startGuide) { { top.linkTo(startGuide.bottom) } }
                )
            }
                .fillMaxSize()
                .height(constraints.maxHeight)
                .clip(
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .background(AppTheme.colors.background)
        )

        // The lambda is rebuilt only when the scope or the channel changes.
        val sync = remember<() -> Unit>(scope, channel) {
            {
                // Seed both states on the first pass, later passes go through the channel
                if (start.value == null || end.value == null) {
                    start.value = scope
                    end.value = scope
                } else {
                    // trySend does not suspend, and its result is not checked here.
                    channel.trySend(scope)
                }
            }
        }
        // SideEffect runs sync after each composition that succeeds, so the scope goes out only
        // once the constraints above are built.
        SideEffect(sync)

    }

}
