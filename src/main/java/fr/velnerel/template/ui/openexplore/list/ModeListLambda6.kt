/*
 * Resolves the generic_other string resource for the current locale and passes it to SubTitle as
 * one list item's content.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.velnerel.template.R

@Composable
fun LazyItemScope.ModeListLambda6() {
    SubTitle(
        stringResource(R.string.generic_other),
    )
}
