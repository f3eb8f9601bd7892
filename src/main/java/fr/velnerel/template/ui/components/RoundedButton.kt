/*
 * Draws a Material button with fully rounded ends. Its content is an optional leading slot, the
 * label and an optional trailing slot, with 8dp between each pair. The caller's colours feed both
 * the button's colour set and the label. The trailing slot receives the text colour so it can tint
 * itself to match.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fr.velnerel.template.theme.AppTheme

/**
 * A pill-shaped button: the optional [icon] before [text], the optional [content] after it (it
 * gets the text colour as tint).
 */
@Composable
fun RoundedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    content: (@Composable (Color) -> Unit)? = null,
    backgroundColor: Color = AppTheme.colors.secondary300,
    textColor: Color = AppTheme.colors.onSecondary,
    enabled: Boolean = true
) {
    // RoundedCornerShape(50) is a percentage, so each corner's radius is half the shorter side: a
    // 40dp-tall button gets 20dp corners and reads as a pill at any width.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = textColor)
    ) {
        if (icon != null) {
            icon()
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text, color = textColor, style = AppTheme.typography.button, modifier = Modifier.padding(vertical = 6.dp))
        if (content != null) {
            Spacer(Modifier.width(8.dp))
            content(textColor)
        }
    }
}
