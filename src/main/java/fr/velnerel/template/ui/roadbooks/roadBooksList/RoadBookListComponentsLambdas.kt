/*
 * Keeps a single composable lambda in an object so a lazy list can reuse one instance as a spacing
 * item.
 */
@file:Suppress("ClassName")

package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas of the road book list components
object `ComposableSingletons$RoadBookListComponentsKt` {

    /**
     * The LazyItemScope receiver lets it be passed straight as lazy list item content, adding 12
     * dp of vertical gap.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }
}
