/*
 * A screen for setting a new password. The main composable reads ChangePasswordViewModel's
 * formState for the loading and mandatory flags and listens to its two event flows, one for the
 * network-error snackbar and one for the success message followed by leaving the screen.
 * ChangePasswordScreen keeps the typed password to itself and only passes it up when the button or
 * the keyboard action fires, so the view model never sees partial input.
 */
package fr.velnerel.template.ui.user.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import kotlinx.coroutines.flow.collectLatest

/**
 * The app bar's back action calls onBurgerClick; onBack is called only after a successful change.
 */
@Composable
fun ChangePasswordMainScreen(
    showSnackbar: (SnackBarType, String) -> Unit,
    onBack: () -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onBurgerClick: () -> Unit,
    model: ChangePasswordViewModel = hiltViewModel()
) {
    val formState by model.formState.collectAsState()
    val context = LocalContext.current

    // Keyed on the model, so the icon clearing and the subscription start once per view model, not
    // on every recomposition.
    LaunchedEffect(model) {
        model.topAppBarIconManager.clearIcons()

        // The flow has no replay, so an error emitted while this collector is not running is never
        // shown.
        model.snackBarState.collectLatest { snackBarState ->
            when (snackBarState) {
                // SnackBarState is not sealed; any other implementation emitted would fall through
                // this when and be ignored.
                ChangePasswordViewModel.SnackBarState.NetworkError -> {
                    showSnackbar(SnackBarType.Error, context.getString(R.string.error_network))
                }
            }
        }
    }

    // A separate effect, because each collect suspends forever and a single coroutine could never
    // reach a second collect.
    LaunchedEffect(model) {
        model.passwordChangedEvent.collect {
            // By the time this runs, the view model has already reset the form, so the loading
            // spinner is gone.
            showSnackbar(SnackBarType.Success, context.getString(R.string.user_edit_password_success_message))
            onBack()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuAppBar(
            title = stringResource(R.string.profile_update_password),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBurgerClick
        )

        // Only the two flags go down; the password text lives inside ChangePasswordScreen.
        ChangePasswordScreen(
            onClickChangePassword = { password -> model.changePassword(password) },
            loading = formState.loading,
            displayPasswordMandatory = formState.displayPasswordMandatory
        )
    }
}

/**
 * Keeps the typed password and hands it out on a button tap or any keyboard action. It only
 * displays the loading and mandatory flags it is given.
 */
@Composable
fun ChangePasswordScreen(
    onClickChangePassword: (password: String) -> Unit,
    loading: Boolean,
    displayPasswordMandatory: Boolean,
) {
    // Plain remember, so the typed text is lost on a configuration change.
    val password = remember { mutableStateOf("") }
    // Used to hide the keyboard before submitting from the keyboard action.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {
                // onAny reacts to every keyboard action, which here is Done. It clears focus and
                // then submits the current text.
                TextField(
                    value = password.value,
                    onValueChange = { newText -> password.value = newText },
                    modifier = Modifier.width(300.dp),
                    label = { Text(text = stringResource(id = R.string.generic_new_password)) },
                    leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            focusManager.clearFocus()
                            onClickChangePassword(password.value)
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = AppTheme.colors.primary300,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                    singleLine = true,
                )
            }

            // Shown only while the flag is set and the field is blank. For example, after
            // submitting "  " the message appears, and typing one letter hides it before the view
            // model resets the flag.
            if (displayPasswordMandatory && password.value.isBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(id = R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5,
                )
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        // Disabled while loading. The disabled colour matches the enabled one, so only the spinner
        // marks the change.
        Button(
            onClick = { onClickChangePassword(password.value) },
            enabled = !loading,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            )
        ) {
            if (loading) {
                CircularProgressIndicator(
                    Modifier.size(25.dp),
                    color = AppTheme.colors.onSecondary,
                )
            } else {
                // 25 dp tall like the spinner, so the button keeps its size when it switches
                // between the two.
                Text(
                    text = stringResource(id = R.string.generic_send),
                    modifier = Modifier.height(25.dp),
                    style = AppTheme.typography.h5,
                    color = AppTheme.colors.onSecondary,
                )
            }
        }
    }
}
