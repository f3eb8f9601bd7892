/*
 * Places the cell layout's children during the placement pass by handing the measurables and their
 * measured placeables to the Measurer2's performLayout.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class VerticalGridCellLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // placeableMap must already hold the measured placeables for these measurables.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
