/*
 * Lets a plain SnackbarHostState carry a kind of snackbar by writing the type's name and a control
 * separator in front of the message. For example, type Error with message "Saved" is sent as
 * "Error", the separator, then "Saved". SnackBarHost splits that text again to choose the
 * background and show only the message. The colours apply only when a snackbar is shown through
 * showSnackBar and drawn by SnackBarHost. CustomSnackBar stands apart and draws one directly with
 * the caller's colours.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.greenSuccess

/**
 * The constant names are written into the message text and read back with valueOf, so renaming one
 * changes what both sides exchange.
 */
enum class SnackBarType {
    Error, Success, Message
}

/** The type travels in front of the message, which SnackbarHostState carries alone. */
private const val TYPE_SEPARATOR = '\u001F'

/**
 * Shows [message] in the [SnackBarHost] of this state, coloured after [type].
 */
suspend fun SnackbarHostState.showSnackBar(
    type: SnackBarType,
    message: String,
    actionLabel: String? = null,
    duration: SnackbarDuration = SnackbarDuration.Short
): SnackbarResult = showSnackbar("${type.name}$TYPE_SEPARATOR$message", actionLabel, duration)

/**
 * The snackbar host of the screens: each snackbar takes the colour of its [SnackBarType];
 * [onDismiss] runs when its action is clicked.
 */
@Composable
fun SnackBarHost(hostState: SnackbarHostState, onDismiss: () -> Unit = {}) {
    SnackbarHost(hostState) { data ->
        val type = data.message.substringBefore(TYPE_SEPARATOR, SnackBarType.Message.name)
        // A message without the separator, such as one passed to the library's showSnackbar
        // directly, falls back to Message. Any prefix written by showSnackBar is a constant name
        // that valueOf accepts.
        val backgroundColor = when (SnackBarType.valueOf(type)) {
            SnackBarType.Error -> AppTheme.colors.error
            SnackBarType.Success -> greenSuccess
            SnackBarType.Message -> AppTheme.colors.secondary300
        }
        Snackbar(
            modifier = Modifier.padding(12.dp),
            backgroundColor = backgroundColor,
            contentColor = backgroundColor.onThisColor(),
            action = data.actionLabel?.let { label ->
                {
                    // The button calls dismiss rather than performAction, so the suspended
                    // showSnackBar returns Dismissed even when the action is clicked; onDismiss
                    // runs first.
                    TextButton(onClick = {
                        onDismiss()
                        data.dismiss()
                    }) {
                        Text(text = label, color = backgroundColor.onThisColor())
                    }
                }
            }
        ) {
            // substringAfter returns the whole text when the separator is absent, so untagged
            // messages show unchanged.
            Text(text = data.message.substringAfter(TYPE_SEPARATOR))
        }
    }
}

/**
 * A snackbar that stays on screen: [message] and a button [iconContent] that runs [onIconClicked].
 */
@Composable
fun CustomSnackBar(
    message: String,
    iconContent: String,
    onIconClicked: () -> Unit,
    backgroundColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier
) {
    Snackbar(
        modifier = modifier.padding(12.dp),
        backgroundColor = backgroundColor,
        contentColor = iconColor
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the message take the width left after the button, so a long message
            // wraps instead of pushing the button out.
            Text(text = message, modifier = Modifier.weight(1f))
            TextButton(onClick = onIconClicked) {
                Text(text = iconContent, color = iconColor)
            }
        }
    }
}
