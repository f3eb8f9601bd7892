/*
 * Builds the same spacer-and-content layout as the channel-based content block, but reports
 * changes through a callback instead. It writes the tracker state and rebuilds the scope's
 * references on each composition. It records the scope's helpers hash before the reset and
 * compares it after the constraints are rebuilt. The onHelpersChanged callback is scheduled only
 * when the two hashes differ.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.velnerel.template.theme.AppTheme

internal class ConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentLayerComponent: @Composable (modifier: Modifier) -> Unit,
    private val constraints: BoxWithConstraintsScope,
    private val imageSize: MutableState<IntSize>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // Signal that the content has been recomposed
        // The hash is captured before the reset, so the comparison at the end is between the
        // previous composition's helpers and this one's.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        val (contentConstraints, startGuide) = scope.createRefs()
        val density = LocalDensity.current
        val startLayoutModifier = Modifier
            .height(with(density) { imageSize.value.height.toDp() } - 12.dp)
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
                .clip(shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(AppTheme.colors.background)
        )

        // When the hashes match, no SideEffect is added in this composition. The callback then
        // runs only after a composition that changed the helpers.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
