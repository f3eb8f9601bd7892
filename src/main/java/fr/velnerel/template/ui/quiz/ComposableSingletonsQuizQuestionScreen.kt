/*
 * Holds two composable lambdas, each created once and reused. Each draws a 20 dp solid Font
 * Awesome icon tinted with the theme's onPrimary color. They pass no content description, so
 * accessibility services treat the icon as decorative.
 */
package fr.velnerel.template.ui.quiz

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

/**
 * Icon lambdas shown on the buttons of the quiz question screen.
 */
internal object `ComposableSingletons$QuizQuestionScreenKt` {
    /**
     * Draws the "fa-check" icon.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            getFontAwesomeIconSolid("fa-check"),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.onPrimary,
        )
    }

    /**
     * Same as the check icon, but draws "fa-arrow-right".
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            getFontAwesomeIconSolid("fa-arrow-right"),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.onPrimary,
        )
    }
}
