/*
 * Renders the trail at a lazy-list index with TrailCell and passes the same types, click callback
 * and top and bottom complementary info to every row; unlike the point rows, no location is
 * passed.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeListTrailItemsContent(
    private val items: List<TrailWithDetails>,
    private val types: List<ConfigurationType>,
    private val onItemClicked: (Int) -> Unit,
    private val topComplementaryInfo: ComplementaryInfo?,
    private val bottomComplementaryInfo: ComplementaryInfo?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if the index is outside the captured list.
        TrailCell(
            trailWithDetails = items[index],
            types = types,
            onItemClicked = onItemClicked,
            topComplementaryInfo = topComplementaryInfo,
            bottomComplementaryInfo = bottomComplementaryInfo
        )
    }
}
