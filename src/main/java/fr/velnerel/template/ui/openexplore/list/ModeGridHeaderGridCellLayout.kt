/*
 * Places the header cell's children at layout time by running the measurer's performLayout over
 * the captured measurables and their placeables.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ModeGridHeaderGridCellLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) =
        with(measurer) { scope.performLayout(measurables, placeableMap) }
}
