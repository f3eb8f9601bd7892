/*
 * Fills one lazy list item with an empty Spacer 20 dp tall, which draws nothing and only adds
 * vertical spacing between neighbours.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ModeListLambda1() {
    Spacer(
        modifier = Modifier.height(20.dp),
    )
}
