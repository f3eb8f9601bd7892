/*
 * Placement step of a ConstraintLayout: invoked with a placement scope, it forwards the captured
 * measurer, measurables and placeables to performLayout, which positions each child.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class RoadBookStepDetailConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : Function1<Placeable.PlacementScope, kotlin.Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }

}
