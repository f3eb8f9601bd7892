/*
 * Holds three composable lambdas as shared values of an internal object, so each is created once
 * and reused: a delete icon, the account-deletion content, and its success bottom sheet.
 */
package fr.velnerel.template.ui.user.deleteAccount

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

internal object ComposableSingletons {

    val lambda1: @Composable () -> Unit = @Composable {
        // A null contentDescription marks this 20 dp icon as decorative, so accessibility services
        // do not announce it.
        Icon(
            modifier = Modifier.size(20.dp),
            painter = painterResource(R.drawable.icon_delete_resgen),
            tint = AppTheme.colors.onPrimary,
            contentDescription = null
        )
    }

    val lambda2: @Composable () -> Unit = @Composable {
        // Inputs are fixed: not loading, and both callbacks do nothing, so clicks here have no
        // effect.
        DeleteAccount(
            isLoading = false,
            onClickCancel = {},
            onClickDelete = {}
        )
    }

    val lambda3: @Composable () -> Unit = @Composable {
        DeleteAccountSuccessBottomSheet(
            onClickUnderstand = {}
        )
    }
}
