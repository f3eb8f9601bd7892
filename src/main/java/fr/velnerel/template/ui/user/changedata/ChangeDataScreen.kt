/*
 * Shows a form for editing a user's first name, last name, username and email, backed by
 * ChangeDataViewModel. ChangeDataMainScreen collects the model's state and renders a loader, the
 * form or a retry button. It also collects two one-off flows in effects: snack bar errors, and a
 * success event that shows a confirmation and calls onDataChanged. ChangeDataScreen keeps the
 * typed text in its own state, seeded from the user's current values. It passes all four values up
 * through onClickChangeData, which calls model.changeData. The model's formState then drives the
 * loading spinner and the mandatory-field messages.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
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
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Entry point. The model comes from Hilt unless the caller passes one. The caller supplies the two
 * callbacks, so this screen never shows snack bars or navigates by itself.
 */
@Composable
fun ChangeDataMainScreen(
        showSnackBar: (SnackBarType, String) -> Unit,
        onDataChanged: () -> Unit,
        model: ChangeDataViewModel = hiltViewModel()
) {
    // The `by` delegate reads the latest emitted state on every recomposition, so each new State
    // from the model re-runs the `when` below.
    val state by model.state.collectAsState()
    // The Context is read once during composition so the coroutines below can resolve string
    // resources, which they cannot do through stringResource.
    val context = LocalContext.current

    // Keyed on the model instance, so the effect starts once per model and is not restarted by
    // recompositions. Top-app-bar icons are cleared before collection begins.
    LaunchedEffect(model) {
        model.topAppBarIconManager.clearIcons()

        // collectLatest cancels handling of the previous state when a new one arrives. The when
        // has no else branch, so a new state must get its own case here.
        model.snackBarState.collectLatest { snackBarState ->
            when (snackBarState) {
                // Both cases show an error snack bar; only the string resource differs.
                ChangeDataViewModel.SnackBarState.EmailInvalidError -> {
                    showSnackBar(SnackBarType.Error, context.getString(R.string.generic_invalid_email))
                }

                ChangeDataViewModel.SnackBarState.NetworkError -> {
                    showSnackBar(SnackBarType.Error, context.getString(R.string.error_network))
                }
            }
        }
    }

    // collectLatest in the other effect suspends for as long as its flow runs. The success event
    // therefore needs its own coroutine to be collected at the same time.
    LaunchedEffect(model) {
        model.dataChangedEvent.collect {
            // The confirmation is requested before onDataChanged runs, so the message is already
            // handed off even if the caller leaves this screen in response.
            showSnackBar(SnackBarType.Message, context.getString(R.string.changedata_confirm_change_email_message))
            onDataChanged()
        }
    }

    when (state) {
        ChangeDataViewModel.State.Loading -> LoadingScreen()

        is ChangeDataViewModel.State.Loaded -> {
            val loaded = state as ChangeDataViewModel.State.Loaded
            // formState is collected only in the Loaded branch, so it is observed only while the
            // form is on screen.
            val formState by model.formState.collectAsState()
            // Null profile fields become empty strings, because the form's text state needs
            // non-null initial values.
            val currentFirstname = loaded.user.firstname ?: ""
            val currentLastname = loaded.user.lastname ?: ""
            val currentUsername = loaded.user.username ?: ""
            val currentEmail = loaded.user.email ?: ""

            val onClickChangeData: (String, String, String, String) -> Unit = { firstname, lastname, username, email ->
                model.changeData(firstname, lastname, username, email)
            }

            // ChangeDataScreen reads these current values only when it first enters composition. A
            // later Loaded state with a different user does not overwrite text already in the
            // fields.
            ChangeDataScreen(
                currentFirstname = currentFirstname,
                currentLastname = currentLastname,
                currentUsername = currentUsername,
                currentEmail = currentEmail,
                onClickChangeData = onClickChangeData,
                loading = formState.loading,
                displayUsernameMandatory = formState.displayUsernameMandatory,
                displayEmailMandatory = formState.displayEmailMandatory
            )
        }

        // Retry asks the model to load again; this screen has no other way out of Error. The
        // button label is a literal rather than a string resource.
        ChangeDataViewModel.State.Error -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Button(
                    onClick = {
                        model.retry()
                    }
                ) {
                    Text(text = "Retry")
                }
            }
        }
    }
}

/**
 * Stateless toward the view model: it holds only local UI state and reports a submit through
 * onClickChangeData with the four current texts in a fixed order: firstname, lastname, username,
 * email.
 */
@Composable
fun ChangeDataScreen(
    currentFirstname: String,
    currentLastname: String,
    currentUsername: String,
    currentEmail: String,
    onClickChangeData: (firstname: String, lastname: String, username: String, email: String) -> Unit,
    loading: Boolean,
    displayUsernameMandatory: Boolean,
    displayEmailMandatory: Boolean,
) {
    // remember has no keys, so the initial values are taken once. Changing current* parameters
    // later leaves the typed text unchanged.
    val firstname = remember { mutableStateOf(currentFirstname) }
    val lastname = remember { mutableStateOf(currentLastname) }
    val username = remember { mutableStateOf(currentUsername) }
    val email = remember { mutableStateOf(currentEmail) }

    // Only the last three fields get FocusRequesters, because IME actions move focus forward to
    // them and nothing moves focus to the first field.
    val focusLastname = remember { FocusRequester() }
    val focusUsername = remember { FocusRequester() }
    val focusEmail = remember { FocusRequester() }

    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // ends any pending delayed scroll.
    val coroutineScope = rememberCoroutineScope()

    // One requester is attached to all four text fields through bringIntoViewRequester, and every
    // field's typing and focus handlers call it.
    val scrollRequester = remember { BringIntoViewRequester() }

    val focusManager = LocalFocusManager.current

    // verticalScroll gives bringIntoView something to scroll. Arrangement.Center only takes effect
    // when the content is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // First field: each keystroke updates the state and requests a scroll. Any IME action,
            // not only Next, moves focus to the lastname field.
            TextField(
                value = firstname.value,
                onValueChange = { newText ->
                    firstname.value = newText
                    coroutineScope.launch {
                        scrollRequester.bringIntoView()
                    }
                },
                modifier = Modifier
                    .width(300.dp)
                    .bringIntoViewRequester(scrollRequester)
                    .onFocusEvent {
                        // A coroutine is launched for every focus event, including focus loss.
                        // Only events with hasFocus true continue, and they wait 200 ms before
                        // scrolling, so the scroll happens after focus settles rather than at
                        // once.
                        coroutineScope.launch {
                            if (it.hasFocus) {
                                delay(200)
                                scrollRequester.bringIntoView()
                            }
                        }
                    },
                label = { Text(text = "Firstname") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusLastname.requestFocus()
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

        Spacer(modifier = Modifier.height(30.dp))

        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // Same pattern as the first field; any IME action moves focus on to the username
            // field.
            TextField(
                value = lastname.value,
                onValueChange = { newText ->
                    lastname.value = newText
                    coroutineScope.launch {
                        scrollRequester.bringIntoView()
                    }
                },
                modifier = Modifier
                    .width(300.dp)
                    .focusRequester(focusLastname)
                    .bringIntoViewRequester(scrollRequester)
                    .onFocusEvent {
                        // Same delayed scroll as the first field: it runs 200 ms after this field
                        // gains focus.
                        coroutineScope.launch {
                            if (it.hasFocus) {
                                delay(200)
                                scrollRequester.bringIntoView()
                            }
                        }
                    },
                label = { Text(text = "Lastname") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusUsername.requestFocus()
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

        Spacer(modifier = Modifier.height(30.dp))

        // This inner Column uses Alignment.Start so the mandatory message lines up with the
        // field's left edge instead of being centered by the outer column.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {

                // Same pattern; any IME action moves focus on to the email field.
                TextField(
                    value = username.value,
                    onValueChange = { newText ->
                        username.value = newText
                        coroutineScope.launch {
                            scrollRequester.bringIntoView()
                        }
                    },
                    modifier = Modifier
                        .width(300.dp)
                        .focusRequester(focusUsername)
                        .bringIntoViewRequester(scrollRequester)
                        .onFocusEvent {
                            // Same delayed scroll on focus as the other fields.
                            coroutineScope.launch {
                                if (it.hasFocus) {
                                    delay(200)
                                    scrollRequester.bringIntoView()
                                }
                            }
                        },
                    label = { Text(text = "Username") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            focusEmail.requestFocus()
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

            // This 10 dp gap is always present, even when no message follows; the email block adds
            // its gap only together with its message.
            Spacer(modifier = Modifier.height(10.dp))

            // The message needs both the model's flag and blank local text. For example, with the
            // flag true, "  " is blank and shows the message, while "a" hides it at once, without
            // waiting for the model.
            if (displayUsernameMandatory && username.value.isBlank()) {
                Text(
                    text = stringResource(id = R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5,
                )
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The email field sits in its own Start-aligned column so its mandatory message lines
            // up under it.
            Surface(
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {

                // Last field: ImeAction.Done. Any IME action clears focus, which hides the
                // keyboard, and then submits the same four values the button sends.
                TextField(
                    value = email.value,
                    onValueChange = { newText ->
                        email.value = newText
                        coroutineScope.launch {
                            scrollRequester.bringIntoView()
                        }
                    },
                    modifier = Modifier
                        .width(300.dp)
                        .focusRequester(focusEmail)
                        .bringIntoViewRequester(scrollRequester)
                        .onFocusEvent {
                            // Same delayed scroll on focus as the other fields.
                            coroutineScope.launch {
                                if (it.hasFocus) {
                                    delay(200)
                                    scrollRequester.bringIntoView()
                                }
                            }
                        },
                    label = { Text(text = "Email") },
                    leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onAny = {
                            focusManager.clearFocus()
                            onClickChangeData(firstname.value, lastname.value, username.value, email.value)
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

            // Unlike the username block, the spacer is inside the condition, so no gap is left
            // under the email field when the message is hidden.
            if (displayEmailMandatory && email.value.isBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(id = R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5,
                )
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        // Disabled while loading. The disabled background matches the enabled one, so the button
        // keeps its color and only its content changes to a spinner.
        Button(
            onClick = { onClickChangeData(firstname.value, lastname.value, username.value, email.value) },
            enabled = !loading,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            )
        ) {
            // Both branches are 25 dp tall, so the button keeps its height when the spinner and
            // the text swap.
            if (loading) {
                CircularProgressIndicator(
                    Modifier.size(25.dp),
                    color = AppTheme.colors.onSecondary,
                )
            } else {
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
