/*
 * Renders one point row of a lazy list: invoke takes an item index, looks the point up in the
 * captured list and draws it with PointCell, sharing the types, click callback, complementary info
 * and location across rows.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeListPointItemsContent(
    private val items: List<PointWithDetails>,
    private val types: List<ConfigurationType>,
    private val onItemClicked: (Int) -> Unit,
    private val topComplementaryInfo: ComplementaryInfo?,
    private val bottomComplementaryInfo: ComplementaryInfo?,
    private val location: LatLng?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size; any other value makes List.get throw
        // IndexOutOfBoundsException.
        PointCell(
            pointWithDetails = items[index],
            types = types,
            onItemClicked = onItemClicked,
            topComplementaryInfo = topComplementaryInfo,
            bottomComplementaryInfo = bottomComplementaryInfo,
            location = location
        )
    }
}
