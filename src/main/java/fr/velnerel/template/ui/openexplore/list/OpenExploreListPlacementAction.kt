/*
 * Placement step given to a layout: when it runs inside a placement scope, it passes the
 * measurables and their placeables map to the measurer's performLayout.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class OpenExploreListPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        return measurer.performLayout(scope, measurables, placeableMap)
    }
}
