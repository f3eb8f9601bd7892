/*
 * Draws a gray 20dp eye icon that flips a password-visibility flag owned by the caller when
 * tapped. It shows the eye-slash while the flag is true and the plain eye while it is false.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import fr.velnerel.template.ext.fontAwesomeIconSolid

@Composable
private fun PasswordVisibilityIcon(showPassword: MutableState<Boolean>) {
    // Reading showPassword.value here picks the icon name, so the icon redraws whenever the flag
    // changes.
    Icon(
        imageVector = (if (showPassword.value) "fa-eye-slash" else "fa-eye").fontAwesomeIconSolid,
        contentDescription = null,
        modifier = Modifier
            .height(20.dp)
            .clickable {
                // Writes back into the caller's MutableState rather than local state.
                showPassword.value = !showPassword.value
            },
        tint = Color.Gray
    )
}
