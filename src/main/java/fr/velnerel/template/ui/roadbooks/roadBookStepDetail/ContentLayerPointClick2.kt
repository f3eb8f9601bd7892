/*
 * Holds one point and, when invoked, asks goToDetailScreen to show that point's detail, passing
 * its id with DetailType.POINT.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.ui.detail.DetailType

internal class ContentLayerPointClick2(
    internal val goToDetailScreen: (String, DetailType) -> Unit,
    internal val point: PointWithDetails,
) : () -> Unit {
    override fun invoke() {
        goToDetailScreen(point.id, DetailType.POINT)
    }
}
