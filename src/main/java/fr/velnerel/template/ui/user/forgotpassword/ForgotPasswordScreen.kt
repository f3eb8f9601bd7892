/*
 * Builds the forgot-password flow in Compose. Two entry composables observe a
 * ForgotPasswordViewModel's state flow and its one-shot snackbar events, and both delegate the
 * form to ForgotPasswordScreen. The form keeps the typed email locally and hands it up through
 * onClickResetPassword, which the entry points forward to model.resetPassword. While the state is
 * Base, the form is shown with its loading flag. Once the state becomes Sent, nothing is drawn; a
 * success snackbar is shown and the caller's navigation callback runs.
 */
package fr.velnerel.template.ui.user.forgotpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import kotlinx.coroutines.flow.collectLatest

/**
 * Places the form under a MenuAppBar in a full-size column, for hosts that don't supply their own
 * top bar.
 */
@Composable
fun ForgotPasswordMainScreen(
    showSnackbar: (type: SnackBarType, message: String) -> Unit,
    onSended: () -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    model: ForgotPasswordViewModel = hiltViewModel()
) {
    // The context is captured during composition because the collector below runs in a coroutine,
    // where composition locals such as LocalContext cannot be read.
    val context = LocalContext.current
    val state by model.state.collectAsState()

    // Keyed on model, so one collector runs per view model instance and is restarted only if a
    // different model is passed in.
    LaunchedEffect(model) {
        model.snackBarState.collectLatest { snackBarState ->
            when (snackBarState) {
                ForgotPasswordViewModel.SnackBarState.NetworkError ->
                    showSnackbar(SnackBarType.Error, context.getString(R.string.error_network))
                ForgotPasswordViewModel.SnackBarState.InvalidEmailError ->
                    showSnackbar(SnackBarType.Error, context.getString(R.string.generic_invalid_email))
            }
        }
    }

    // Binding the state to a local lets the Base branch smart-cast and read loading; the delegated
    // state property itself cannot be smart-cast.
    when (val currentState = state) {
        is ForgotPasswordViewModel.State.Base -> {
            Column(Modifier.fillMaxSize()) {
                MenuAppBar(
                    title = stringResource(R.string.forgotten_password_title),
                    layout = layout,
                    openDrawer = openDrawer,
                    onBackNavigationClick = onBackNavigationClick
                )

                // Taps while loading is true are dropped by the form's disabled button, so
                // repeated taps on the button do not queue extra reset calls.
                ForgotPasswordScreen(
                    onClickResetPassword = { email ->
                        model.resetPassword(email)
                    },
                    loading = currentState.loading
                )
            }
        }
        is ForgotPasswordViewModel.State.Sent -> {
            // stringResource only works in composition, so the message is resolved here rather
            // than inside the effect.
            val message = stringResource(R.string.forgotten_password_email_sent)
            // Keyed on currentState, so the snackbar and onSended run once per distinct Sent value
            // instead of on every recomposition.
            LaunchedEffect(currentState) {
                showSnackbar(SnackBarType.Success, message)
                onSended()
            }
        }
    }
}

/**
 * Behaves the same as ForgotPasswordMainScreen but draws only the form, with no app bar, for a
 * host whose scaffold already supplies one.
 */
@Composable
fun ForgotPasswordScaffoldScreen(
    showSnackBar: (type: SnackBarType, message: String) -> Unit,
    onSend: () -> Unit,
    model: ForgotPasswordViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by model.state.collectAsState()

    LaunchedEffect(model) {
        model.snackBarState.collectLatest { snackBarState ->
            when (snackBarState) {
                ForgotPasswordViewModel.SnackBarState.NetworkError ->
                    showSnackBar(SnackBarType.Error, context.getString(R.string.error_network))
                ForgotPasswordViewModel.SnackBarState.InvalidEmailError ->
                    showSnackBar(SnackBarType.Error, context.getString(R.string.generic_invalid_email))
            }
        }
    }

    when (val currentState = state) {
        is ForgotPasswordViewModel.State.Base -> {
            ForgotPasswordScreen(
                onClickResetPassword = { email ->
                    model.resetPassword(email)
                },
                loading = currentState.loading
            )
        }
        is ForgotPasswordViewModel.State.Sent -> {
            val message = stringResource(R.string.forgotten_password_email_sent)
            LaunchedEffect(currentState) {
                showSnackBar(SnackBarType.Success, message)
                onSend()
            }
        }
    }
}

@Composable
fun ForgotPasswordScreen(onClickResetPassword: (String) -> Unit, loading: Boolean) {
    // Held with remember rather than in the view model, so the text survives recomposition but is
    // reset when the form leaves composition or a configuration change recreates it.
    var email by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(50.dp))

        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // The raw text is passed on unchanged, including when it is empty or has surrounding
            // spaces; this composable does no email validation.
            TextField(
                value = email,
                onValueChange = { email = it },
                modifier = Modifier.width(300.dp),
                label = { Text(stringResource(R.string.generic_email_hint)) },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Email, contentDescription = null
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onAny = {
                    focusManager.clearFocus()
                    onClickResetPassword(email)
                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )
        }

        Spacer(Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.forgotten_password_subtitle),
            color = Color.Gray,
            style = AppTheme.typography.body1
        )

        Spacer(Modifier.height(40.dp))

        // enabled = !loading is the button's only guard against duplicate submissions.
        Button(
            onClick = { onClickResetPassword(email) },
            enabled = !loading,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            ),
        ) {
            // The spinner and the text are both 25dp tall, so the button keeps the same height
            // when loading toggles.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = AppTheme.colors.onSecondary
                )
            } else {
                Text(
                    text = stringResource(R.string.generic_send),
                    modifier = Modifier.height(25.dp),
                    color = AppTheme.colors.onSecondary,
                    style = AppTheme.typography.h5
                )
            }
        }
    }
}
