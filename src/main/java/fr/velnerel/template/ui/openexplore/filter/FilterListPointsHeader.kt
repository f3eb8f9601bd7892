/*
 * Draws the header of the points section in a lazy list: a 20 dp gap, then an h2 title, but only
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

internal class FilterListPointsHeader(
    private val allPointsTypes: List<Type>,
    private val filters: Filter,
) {
    // The title is only needed when points and trails are both listed
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // The spacer is drawn every time, so the gap stays even when the title is skipped.
        Spacer(Modifier.height(20.dp))
        // Comparing with true counts null flags as false. For example, point=true with trail=null
        // shows no title, and an empty allPointsTypes hides it as well.
        if (this.allPointsTypes.isNotEmpty() && this.filters.point == true && this.filters.trail == true) {
            val open_explore_my_points = stringResource(R.string.open_explore_points)
            val h2 = AppTheme.typography.h2
            Text(
                text = open_explore_my_points,
                style = h2,
                modifier = Modifier.padding(horizontal = 26.dp),
            )
        }
    }
}
