/*
 * Holds two composable lambdas that together draw a small circular question-mark badge: lambda_2
 * draws a theme-coloured circular Surface and passes lambda_1 to it as content, and lambda_1 draws
 * the icon inside.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.theme.AppTheme

object `ComposableSingletons$FilterScreenKt` {

    // Question mark icon drawn inside the circular badge
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1130640051,
        false,
        @Composable {
            // The tint comes from primary300, the same colour lambda_2 fills the circle with, so
            // both follow one theme value; the null description keeps accessibility services from
            // announcing the icon.
            Icon(
                getFontAwesomeIconSolid("fa-question"),
                contentDescription = null,
                modifier = Modifier.padding(all = 4.dp),
                tint = AppTheme.colors.primary300.onThisColor()
            )
        }
    ) as @Composable () -> Unit

    // Square circular surface hosting the question mark icon
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -372032503,
        false,
        @Composable {
            // aspectRatio(1f) makes height equal width, so CircleShape yields a true circle; a
            // 24dp-wide slot becomes 24dp tall rather than an oval.
            Surface(
                modifier = Modifier.aspectRatio(1f),
                shape = CircleShape,
                color = AppTheme.colors.primary300,
                content = lambda_1
            )
        }
    ) as @Composable () -> Unit
}
