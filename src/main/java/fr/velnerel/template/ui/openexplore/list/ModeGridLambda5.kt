/*
 * Fills one lazy grid item with empty vertical space; being a LazyGridItemScope extension, it can
 * only be called inside grid item content.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyGridItemScope.ModeGridLambda5() {
    // The 20 dp height is the only size given here, so changing it changes the gap this item adds.
    Spacer(
        modifier = Modifier.height(20.dp),
    )
}
