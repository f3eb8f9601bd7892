package fr.velnerel.template.ui.emergency

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

// Button content: send an e-mail
internal val lambda1: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = getFontAwesomeIconSolid("fa-envelope"),
        contentDescription = null,
        modifier = Modifier.height(20.dp),
        tint = AppTheme.colors.onPrimary
    )
    Spacer(modifier = Modifier.width(10.dp))
    Text(
        text = stringResource(R.string.emergency_send_mail),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.h3
    )
}

// Button content: send an SMS
internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_chat_resgen),
        contentDescription = null,
        modifier = Modifier.height(20.dp),
        tint = AppTheme.colors.onPrimary
    )
    Spacer(modifier = Modifier.width(10.dp))
    Text(
        text = stringResource(R.string.emergency_send_sms),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.h3
    )
}

// Button content: place a call
internal val lambda3: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = getFontAwesomeIconSolid("fa-phone"),
        contentDescription = null,
        modifier = Modifier.height(20.dp),
        tint = AppTheme.colors.onSecondary
    )
    Spacer(modifier = Modifier.width(10.dp))
    Text(
        text = stringResource(R.string.emergency_call),
        color = AppTheme.colors.onSecondary,
        style = AppTheme.typography.h3
    )
}
