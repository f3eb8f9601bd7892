/*
 * Renders the email input of a profile-editing form as a single-line text field that scrolls
 * itself into view while it is edited or focused. The caller owns all four field states and passes
 * them in. This field writes only the email state, but its keyboard Done action clears focus and
 * passes the current values of all four states to onClickChangeData, in the order first name, last
 * name, username, email. The scroll requests run as coroutines on the caller's scope.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import fr.velnerel.template.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * emailFocusRequester and bringIntoViewRequester are attached to this field's modifier, so a call
 * to either one from outside targets this field.
 */
@Composable
internal fun EmailFieldContent(emailFocusRequester: FocusRequester, bringIntoViewRequester: BringIntoViewRequester, coroutineScope: CoroutineScope, focusManager: FocusManager, onClickChangeData: (String, String, String, String) -> Unit, emailState: MutableState<String>, firstnameState: MutableState<String>, lastnameState: MutableState<String>, usernameState: MutableState<String>) {
    // Each keystroke stores the new text and launches another bringIntoView request, so the field
    // is scrolled back into view after every edit, not only when focus changes.
    TextField(
        value = emailState.value,
        onValueChange = {
            emailState.value = it
            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
        },
        modifier = Modifier
            .width(300.dp)
            .focusRequester(emailFocusRequester)
            .bringIntoViewRequester(bringIntoViewRequester)
            //To scroll to textField focused
            .onFocusEvent { focusState ->
                coroutineScope.launch {
                    // onFocusEvent fires on every focus change, losing focus included, so each
                    // event's focusState is passed on unfiltered and bringIntoViewOnFocus decides
                    // what to do with it.
                    bringIntoViewOnFocus(focusState, bringIntoViewRequester)
                }
            },
        label = { Text(text = stringResource(id = RStrings.label_email)) },
        leadingIcon = {
            Icon(imageVector = AppIcons.IcEmail, contentDescription = null)
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onClickChangeData(
                firstnameState.value,
                lastnameState.value,
                usernameState.value,
                emailState.value
            )
        }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = AppTheme.colors.primary300,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
