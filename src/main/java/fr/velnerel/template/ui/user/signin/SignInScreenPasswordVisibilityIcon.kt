package fr.velnerel.template.ui.user.signin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import fr.velnerel.template.ext.getFontAwesomeIconSolid

@Composable
private fun PasswordVisibilityIcon(showPassword: MutableState<Boolean>) {
    // Reading showPassword.value here makes the icon recompose whenever visibility flips; slashed
    // eye while the password is shown.
    Icon(
        imageVector = getFontAwesomeIconSolid(idIcon = if (showPassword.value) "fa-eye-slash" else "fa-eye"),
        contentDescription = null,
        tint = Color.Gray,
        modifier = Modifier
            .height(20.dp)
            .clickable {
                // Writing the shared state toggles visibility for every reader of it, not only
                // this icon.
                showPassword.value = !showPassword.value
            }
    )
}
