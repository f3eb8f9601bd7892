/*
 * Builds the account registration screen in Jetpack Compose. Two entry composables read a
 * RegisterViewModel's state flow: they draw the form while the state is Register and call
 * onRegistered once it becomes Registered. The form keeps the five typed values in its own
 * remembered state and hands them to the view model only when register is called, either from the
 * button or from the password field's keyboard action. In return the view model supplies a loading
 * flag and three mandatory-field flags through its state, and one-off messages through
 * snackBarState, which showRegisterSnackBar turns into localized error snackbars. The file-wide
 * opt-in is what lets the code use the experimental foundation APIs, such as
 * BringIntoViewRequester, that scroll the focused field into view.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package fr.velnerel.template.ui.user.register

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Full-page variant. It handles state the same way as RegisterScaffoldScreen, but puts the form in
 * a Column under a MenuAppBar, which receives the title, layout, drawer and back callbacks. layout
 * is used only by that bar. viewModel defaults to a Hilt instance from the current
 * ViewModelStoreOwner, so the two entry points share a view model only if they run under the same
 * owner.
 */
@Composable
fun RegisterMainScreen(
    picture: String?,
    onClickConnect: () -> Unit,
    onRegistered: () -> Unit,
    showSnackbar: (SnackBarType, String) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    // collectAsState without an initial value is defined only for StateFlow. So the first
    // composition already sees the view model's current state, and each later emission recomposes
    // this function.
    val state by viewModel.state.collectAsState()
    // Read here because a composition local can only be read during composition, not inside the
    // effect's coroutine. The snackbar helper needs it to turn resource ids into text.
    val context = LocalContext.current

    // Handle action feedback
    LaunchedEffect(viewModel) {
        // This is keyed on the view model, so collection starts once per instance. showSnackbar
        // and context are taken from the first composition.
        viewModel.snackBarState.collectLatest { message ->
            showRegisterSnackBar(message, showSnackbar, context)
        }
    }
    // The state is bound to a local val because a delegated property cannot be smart cast. The
    // binding lets the Register branch read loading and the three flags without casting.
    when (val currentState = state) {
        is RegisterViewModel.State.Register -> {
            // The app bar sits outside RegisterScreen, whose own Column holds the verticalScroll.
            // As a result only the form scrolls and the bar stays in place.
            Column(modifier = Modifier.fillMaxSize()) {
                MenuAppBar(
                    title = stringResource(id = R.string.register_title),
                    layout = layout,
                    openDrawer = openDrawer,
                    onBackNavigationClick = onBackNavigationClick,
                )
                // Only plain values go down. RegisterScreen calls viewModel.register itself, and
                // the resulting state change returns through these same parameters on the next
                // recomposition.
                RegisterScreen(
                    picture = picture,
                    onClickConnect = onClickConnect,
                    viewModel = viewModel,
                    loading = currentState.loading,
                    displayUsernameMandatory = currentState.displayUsernameMandatory,
                    displayEmailMandatory = currentState.displayEmailMandatory,
                    displayPasswordMandatory = currentState.displayPasswordMandatory,
                )
            }
        }

        is RegisterViewModel.State.Registered -> LaunchedEffect(viewModel) {
            // Navigate to the next screen
            onRegistered()
        }
    }
}

/**
 * Same flow as RegisterMainScreen, without the app bar. The form is emitted directly, so any
 * surrounding bar, padding or drawer comes from whoever hosts this composable.
 */
@Composable
fun RegisterScaffoldScreen(
    picture: String?,
    onClickConnect: () -> Unit,
    onRegistered: () -> Unit,
    showSnackBar: (SnackBarType, String) -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState() // Collect the states
    val context = LocalContext.current

    // Handle action feedback
    LaunchedEffect(viewModel) {
        // collectLatest would cancel the handler for an older message when a newer one arrives.
        // showRegisterSnackBar does not suspend, though, so each handler finishes before the next
        // value is taken and none is cut short.
        viewModel.snackBarState.collectLatest { message ->
            showRegisterSnackBar(message, showSnackBar, context)
        }
    }

    // Render UI from states
    when (val currentState = state) {
        is RegisterViewModel.State.Register -> RegisterScreen(
            picture = picture,
            onClickConnect = onClickConnect,
            viewModel = viewModel,
            loading = currentState.loading,
            displayUsernameMandatory = currentState.displayUsernameMandatory,
            displayEmailMandatory = currentState.displayEmailMandatory,
            displayPasswordMandatory = currentState.displayPasswordMandatory,
        )

        is RegisterViewModel.State.Registered -> LaunchedEffect(viewModel) {
            // Navigate to the next screen
            onRegistered()
        }
    }
}

/**
 * Draws the form: picture, headings, login link, five single-line fields and the register button.
 * The field text lives here, not in the view model, so the view model sees it only when register
 * is called. loading and the three display flags come from the caller's collected state, so this
 * composable never reads viewModel.state itself.
 */
@Composable
fun RegisterScreen(
    picture: String?,
    onClickConnect: () -> Unit,
    viewModel: RegisterViewModel,
    loading: Boolean,
    displayUsernameMandatory: Boolean,
    displayEmailMandatory: Boolean,
    displayPasswordMandatory: Boolean,
) {
    // Scroll to field when focused
    val coroutineScope = rememberCoroutineScope()
    // One requester is shared by all five fields. Each field attaches it through the
    // bringIntoViewRequester modifier, and each focus or edit calls bringIntoView on this same
    // object.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Remembered scroll position of the outer Column. That Column is the scrollable parent that
    // bringIntoView requests act on.
    val scrollState = rememberScrollState()

    // The field values use remember, not rememberSaveable. They therefore survive recomposition
    // but reset to empty when this composable leaves the composition or the activity is recreated.
    // They start as empty strings, which is what the blank checks below see at first.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // Focus
    val lastNameFocus = remember { FocusRequester() }
    // Each requester belongs to the next field in the IME chain: first name, last name, username,
    // email, then password. First name has none because no action moves focus to it.
    val usernameFocus = remember { FocusRequester() }
    val emailFocus = remember { FocusRequester() }
    val passwordFocus = remember { FocusRequester() }

    // Image download and display
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(picture)
            .allowRgb565(true)
            .placeholder(R.drawable.picture_placeholder_resgen).error(R.drawable.picture_placeholder_resgen)
            .fallback(R.drawable.picture_placeholder_resgen).build()
    )

    // Clear focus
    val focusManager = LocalFocusManager.current

    // The screen itself
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Image
        Surface(
            shape = RoundedCornerShape(12.dp), elevation = 4.dp
        ) {
            // The painter loads picture with Coil. The same placeholder drawable is used while
            // loading, on error, and as the fallback when picture is null. allowRgb565 lets Coil
            // decode into the smaller RGB_565 format when the image has no transparency. The image
            // is cropped to a 100 dp circle while the Surface behind it keeps a 12 dp rounded
            // shape. A null content description marks it as decorative.
            Image(
                painter, null, modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape), contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Title
        Text(
            stringResource(R.string.register_subtitle),
            style = AppTheme.typography.h3
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Subtitle
        Text(
            stringResource(R.string.register_already_account), color = Color.Gray, style = AppTheme.typography.body1
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Subtitle 2 (login)
        Text(
            stringResource(R.string.register_login),
            modifier = Modifier.clickable(
                enabled = true,
                onClick = onClickConnect
            ), fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.body1
        )

        Spacer(modifier = Modifier.height(40.dp))

        // First name input text
        Surface(
            shape = RoundedCornerShape(12.dp), elevation = 4.dp
        ) {
            // Every field follows this pattern: a fixed 300 dp width, the shared requester, and an
            // onFocusEvent handler. A coroutine is launched on every focus event, whether focus is
            // gained or lost. The isFocused check inside it decides whether to scroll, and the
            // remembered scope is needed because bringIntoView suspends. Each edit also calls
            // bringIntoView, so the field stays in view while typing. KeyboardActions onAny runs
            // for any IME action, not only Next, so any action key moves focus to last name.
            TextField(modifier = Modifier
                .width(300.dp)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent {
                    coroutineScope.launch {
                        if (it.isFocused) {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
                value = firstName,
                onValueChange = {
                    firstName = it
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                },
                label = { Text(stringResource(R.string.register_first_name)) },
                leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onAny = {
                    lastNameFocus.requestFocus()
                }),
                singleLine = true,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Last name input text
        Surface(
            shape = RoundedCornerShape(12.dp), elevation = 4.dp
        ) {
            // Target of first name's keyboard action through lastNameFocus. Its own action passes
            // focus on to usernameFocus.
            TextField(modifier = Modifier
                .width(300.dp)
                .focusRequester(lastNameFocus)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent {
                    coroutineScope.launch {
                        if (it.isFocused) {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
                value = lastName,
                onValueChange = {
                    lastName = it
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                },
                label = { Text(stringResource(R.string.register_last_name)) },
                leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onAny = {
                    usernameFocus.requestFocus()
                }),
                singleLine = true,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The inner Column places the mandatory message directly under the username field. The
        // message takes up space in the outer layout only while it is shown.
        Column {
            // Username input text
            Surface(
                shape = RoundedCornerShape(12.dp), elevation = 4.dp
            ) {
                TextField(modifier = Modifier
                    .width(300.dp)
                    .focusRequester(usernameFocus)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent {
                        coroutineScope.launch {
                            if (it.isFocused) {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                    value = username,
                    onValueChange = {
                        username = it
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    },
                    label = { Text(stringResource(R.string.register_username)) },
                    leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = AppTheme.colors.primary300,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onAny = {
                        emailFocus.requestFocus()
                    }),
                    singleLine = true,
                )
            }

            // The message needs both the view model's flag and a blank value. It therefore
            // disappears as soon as a non-blank character is typed, without waiting for a new
            // state. For example, with the flag true, a value of two spaces still shows it and "a"
            // hides it. The flag itself changes only when a new Register state arrives.
            if (displayUsernameMandatory && username.isBlank()) {
                Text(
                    stringResource(R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Column {
            // Email input text
            Surface(
                shape = RoundedCornerShape(12.dp), elevation = 4.dp
            ) {
                // KeyboardType.Email only picks the soft keyboard layout. No format check happens
                // in this composable; the snackbar helper has a separate case for an invalid
                // email.
                TextField(modifier = Modifier
                    .width(300.dp)
                    .focusRequester(emailFocus)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent {
                        coroutineScope.launch {
                            if (it.isFocused) {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                    value = email,
                    onValueChange = {
                        email = it
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    },
                    label = { Text(stringResource(R.string.register_email)) },
                    leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = AppTheme.colors.primary300,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onAny = {
                        passwordFocus.requestFocus()
                    }),
                    singleLine = true,
                )
            }

            // Same rule as the username message, applied to email: the flag must be set and the
            // value blank.
            if (displayEmailMandatory && email.isBlank()) {
                Text(
                    stringResource(R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // passwordDisplayed is remembered inside this Column. It starts as false, so the password
        // is masked, and it resets along with the rest of the form. The view model never sees it.
        Column {
            // Password display
            var passwordDisplayed by remember { mutableStateOf(false) }

            // Password input text
            Surface(
                shape = RoundedCornerShape(12.dp), elevation = 4.dp
            ) {
                // The trailing Info button flips passwordDisplayed, switching between no
                // transformation and PasswordVisualTransformation. Only the display changes;
                // password holds the real text either way. The Done action, like any other IME
                // action here, clears focus first and then submits the five current values, the
                // same way the register button does.
                TextField(
                    modifier = Modifier
                        .width(300.dp)
                        .focusRequester(passwordFocus)
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .onFocusEvent {
                            coroutineScope.launch {
                                if (it.isFocused) {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    value = password,
                    onValueChange = {
                        password = it
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    },
                    label = { Text(stringResource(R.string.register_password)) },
                    leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                    trailingIcon = {
                        IconButton(onClick = { passwordDisplayed = !passwordDisplayed }) {
                            Icon(Icons.Filled.Info, contentDescription = null)
                        }
                    },
                    visualTransformation = if (passwordDisplayed) VisualTransformation.None else PasswordVisualTransformation(),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = AppTheme.colors.primary300,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onAny = {
                        focusManager.clearFocus()
                        viewModel.register(
                            firstName,
                            lastName,
                            username,
                            email,
                            password,
                        )
                    }),
                    singleLine = true,
                )
            }

            // Same rule again. While the flag is set, an empty or whitespace-only password keeps
            // the message visible.
            if (displayPasswordMandatory && password.isBlank()) {
                Text(
                    stringResource(R.string.generic_mandatory_field),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.h5
                )
            }
        }

        // Register button
        Spacer(modifier = Modifier.height(30.dp))
        // Submits the field values in the order first name, last name, username, email, password.
        // That order must match register's parameters: all five are Strings, so a swap would still
        // compile. The button is disabled while loading. Because disabledBackgroundColor equals
        // the normal background, only the spinner shows that state.
        Button(
            onClick = {
                viewModel.register(
                    firstName,
                    lastName,
                    username,
                    email,
                    password,
                )
            },
            enabled = loading.not(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            )
        ) {
            // The spinner and the label are both 25 dp tall, so swapping one for the other keeps
            // the button's content height the same.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = AppTheme.colors.onSecondary
                )
            } else {
                Text(
                    stringResource(R.string.register_button),
                    modifier = Modifier.height(25.dp),
                    color = AppTheme.colors.onSecondary,
                    style = AppTheme.typography.h5
                )
            }
        }
    }
}

/**
 * Maps a view model message to an error snackbar with a localized string. The three cases shown
 * all use SnackBarType.Error and differ only in the string resource. A new SnackBarState value
 * needs its own branch here before it can be shown. Strings come from the Context captured when
 * the calling screen composed.
 */
private fun showRegisterSnackBar(state: RegisterViewModel.SnackBarState, showSnackbar: (type: SnackBarType, message: String) -> Unit, context: Context) {
    when (state) {
        // Reached only from the snackBarState collectors in the two entry screens, running on
        // their effect coroutines.
        RegisterViewModel.SnackBarState.EmailInvalidError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.generic_invalid_email)
            )
        }
        RegisterViewModel.SnackBarState.NetworkError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.error_network)
            )
        }
        // The 409 in the resource name matches the HTTP Conflict status code. This branch only
        // chooses the text; the case itself is decided by the view model.
        RegisterViewModel.SnackBarState.ConflictError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.error_conflict_409)
            )
        }
    }
}
