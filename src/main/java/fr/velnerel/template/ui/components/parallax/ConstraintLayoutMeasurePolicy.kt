/*
 * A measure policy that hands measuring to the measurer. It first reads the content tracker, so
 * writes from the content block invalidate measurement. Measuring fills a placeable map, and the
 * policy also reads the remeasure flag. It then returns a layout of the computed size whose
 * placement step reuses that same map.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map is created on each measure pass. performMeasure fills it, and the placement
        // block reads it, so both steps use the same placeables.
        val placeableMap = mutableMapOf<Measurable, Placeable?>()
        contentTracker.value // Mark as used for automatic updates
        val layoutSize =
            measurer.performMeasure(
                constraints,
                this.layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        // This read subscribes measurement to the flag, so flipping it, as the remeasure callback
        // does, makes measure run again.
        remeasureRequesterState.value // Mark this state to be changed to trigger a remeasure
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}
