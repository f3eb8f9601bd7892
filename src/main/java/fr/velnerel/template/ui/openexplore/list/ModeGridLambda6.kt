/*
 * Resolves the open_explore_trails string resource for the current locale and passes it to
 * SubTitle as one grid item's content.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.velnerel.template.R

@Composable
fun LazyGridItemScope.ModeGridLambda6() {
    SubTitle(
        stringResource(R.string.open_explore_trails),
    )
}
