/*
 * Renders one lazy-list cell from an index: the item at that index is treated as a point, its
 * types are picked from the shared types list, and PointCell gets the image, name, click action,
 * favourite flag and type label.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.ui.detail.DetailType

// Shows one point of the step as a cell, with the names of its types in capitals.
class ContentLayerItemContent(
    internal val items: List<Any>,
    internal val types: List<Type>,
    internal val goToDetailScreen: (String, DetailType) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every item must be a PointWithDetails; any other item makes this cast throw
        // ClassCastException.
        val point = items[index] as PointWithDetails
        // A point whose typesId is null matches no type, so its label is empty; matched types keep
        // the order of the types list.
        val pointTypes = types.filter { type -> point.point.typesId?.contains(type.id) == true }
        PointCell(
            point.images?.firstOrNull()?.link,
            point.point.name,
            remember(goToDetailScreen, point) {
                ContentLayerPointClick(goToDetailScreen, point)
            },
            Modifier.width(300.dp),
            point.favorite != null,
            pointTypes.joinToString(separator = " - ", transform = ContentLayerTypeName)
                .uppercase(),
            ComplementaryInfoMode.TYPE,
            null,
        )
    }
}
