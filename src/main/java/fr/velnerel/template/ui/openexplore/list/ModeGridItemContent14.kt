/*
 * Renders the item cell at a grid index, choosing the cell by the element's concrete type. Points
 * go to PointGridCell with the current location, trails to TrailGridCell without it. The type
 * list, click callback and both complementary-info settings reach either cell unchanged.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeGridItemContent14(
    private val items: List<Any?>,
    private val types: List<PoiType?>,
    private val onItemClicked: (Detaillable) -> Unit,
    private val topComplementaryInfo: ComplementaryInfo,
    private val bottomComplementaryInfo: ComplementaryInfo,
    private val location: LatLng?
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index] as Detaillable
        // A Detaillable that is neither a PointWithDetails nor a TrailWithDetails matches no
        // branch, so nothing is drawn for that index.
        when (item) {
            is PointWithDetails -> PointGridCell(
                item, types, onItemClicked, topComplementaryInfo, bottomComplementaryInfo, location
            )

            is TrailWithDetails -> TrailGridCell(
                item, types, onItemClicked, topComplementaryInfo, bottomComplementaryInfo
            )
        }
    }
}
