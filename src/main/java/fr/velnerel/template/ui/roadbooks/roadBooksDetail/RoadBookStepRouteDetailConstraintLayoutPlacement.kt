/*
 * Places the laid-out content by handing the placement scope, the measurables and the placeable
 * map unchanged to the measurer's performLayout.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

fun RoadBookStepRouteDetailConstraintLayoutPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Any, Placeable>,
    scope: Placeable.PlacementScope
) = measurer.performLayout(
    scope,
    measurables,
    placeableMap
)
