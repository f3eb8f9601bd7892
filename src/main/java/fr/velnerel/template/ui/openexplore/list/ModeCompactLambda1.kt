/*
 * Fills one lazy list item with an empty Spacer 40 dp tall, which draws nothing and only adds
 * vertical space between the neighbouring items.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ModeCompactLambda1() {
    Spacer(
        modifier = Modifier.height(40.dp),
    )
}
