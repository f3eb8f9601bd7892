/*
 * Draws the header of the trails section in a lazy list: a 20 dp gap, then an h2 title, but only
 * under the condition below.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Filter
import fr.velnerel.template.theme.AppTheme

internal class FilterListTrailsHeader(
    private val allTrailTypes: List<Type>,
    private val filters: Filter,
) {
    // The title is only needed when trails and points are both listed
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // The spacer is drawn every time, so the gap stays even when the title is skipped.
        Spacer(Modifier.height(20.dp))
        // Comparing with true counts null flags as false. For example, trail=true with point=null
        // shows no title, and an empty allTrailTypes hides it as well.
        if (this.allTrailTypes.isNotEmpty() && this.filters.trail == true && this.filters.point == true) {
            val open_explore_my_trails = stringResource(R.string.open_explore_trails)
            val h2 = AppTheme.typography.h2
            Text(
                text = open_explore_my_trails,
                style = h2,
                modifier = Modifier.padding(horizontal = 26.dp),
            )
        }
    }
}
