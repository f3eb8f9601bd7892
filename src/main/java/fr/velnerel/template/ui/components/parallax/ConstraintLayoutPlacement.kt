/*
 * A placement block that passes the placement scope, along with the measurables and the placeable
 * map filled during measure, to the measurer so it can position the children.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope,measurables,placeableMap)
    }
}
