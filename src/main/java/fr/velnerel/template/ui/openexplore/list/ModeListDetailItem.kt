/*
 * Draws one row of a lazy list from its index. The entry at that position in items is checked for
 * its concrete type. A point goes to PointCell with the shared types list, the click callback, the
 * top and bottom complementary-info settings and the location. A trail goes to TrailCell with the
 * same values except the location. An entry of any other Detaillable type draws nothing.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeListDetailItem(
    private val items: List<Detaillable>,
    private val types: List<Type>,
    private val onItemClicked: (Any) -> Unit,
    private val topComplementaryInfo: ComplementaryInfo,
    private val bottomComplementaryInfo: ComplementaryInfo,
    private val location: LatLng,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list's item count must match items.size.
        val item = items[index]
        if (item is PointWithDetails) {
            PointCell(
                item,
                types,
                onItemClicked,
                topComplementaryInfo,
                bottomComplementaryInfo,
                location,
            )
        } else if (item is TrailWithDetails) {
            TrailCell(
                item,
                types,
                onItemClicked,
                topComplementaryInfo,
                bottomComplementaryInfo,
            )
        }
    }
}
