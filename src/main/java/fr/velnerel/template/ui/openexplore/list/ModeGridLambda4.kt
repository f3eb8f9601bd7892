/*
 * Resolves the generic_other string resource for the current locale and passes it to SubTitle as
 * one lazy grid item's content.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.velnerel.template.R

@Composable
fun LazyGridItemScope.ModeGridLambda4() {
    SubTitle(
        stringResource(R.string.generic_other),
    )
}
