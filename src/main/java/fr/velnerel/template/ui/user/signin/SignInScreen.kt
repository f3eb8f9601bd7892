/*
 * Builds the sign-in flow in Jetpack Compose. Two entry composables read a SignInViewModel's state
 * flow and keep the typed username and password in saveable state. Each asks the view model once
 * to check for an existing login and forwards its snackbar events to the caller's callback. Each
 * then picks what to show from the current state: nothing, a loading screen, a call to onLogged,
 * or the form. SignInScreen draws the form itself; it takes values and callbacks, moves focus
 * between fields, scrolls the focused field into view, toggles password visibility and locks the
 * button while loading. The file-level opt-in covers the experimental bring-into-view API used by
 * the form.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package fr.velnerel.template.ui.user.signin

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
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Full-screen variant that puts a MenuAppBar above the content. The username and password state is
 * held here, above the state switch, so typed text stays in place when the view switches from
 * SignIn to Loading and back to SignIn.
 */
@Composable
fun ConnectionScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    imageUrl: String?,
    onClickRegister: () -> Unit,
    onClickForgotPassword: () -> Unit,
    onLogged: () -> Unit,
    showSnackBar: (SnackBarType, String) -> Unit,
    viewModel: SignInViewModel = hiltViewModel(),
) {
    // Each new value emitted by the view model recomposes this function, and the when below then
    // picks its branch again.
    val state = viewModel.state.collectAsState()

    // rememberSaveable keeps the typed text across activity recreation; each field starts empty on
    // first composition.
    val usernameState = rememberSaveable { mutableStateOf("") }
    val passwordState = rememberSaveable { mutableStateOf("") }

    // The context is captured now because the snackbar collector runs in a coroutine, where the
    // composable stringResource cannot be called, so it resolves messages through
    // context.getString.
    val context = LocalContext.current

    //Trigger check if logged when composition start
    LaunchedEffect(key1 = viewModel) {
        // Keyed on the view model instance, so the check runs when the function enters composition
        // and again only if a different view model is passed, not on each recomposition.
        viewModel.checkIfLogged()
    }

    //Show SnackBar if needed
    LaunchedEffect(key1 = viewModel) {
        // Collection lasts as long as this call stays in composition and is cancelled when it
        // leaves. collectLatest cancels unfinished handling when a newer event arrives, but
        // showSnackBar does not suspend, so each event is handled in full.
        viewModel.snackBarState.collectLatest(snackBarCollector(showSnackBar, context))
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar sits outside the state switch, so it stays visible in every state, including
        // Started and Loading.
        MenuAppBar(
            title = stringResource(id = R.string.login_title),
            layout = layout,
            openDrawer = openDrawer
        )

        // Started and Loading are matched by equality, while Logged and SignIn are matched by type
        // because they carry data.
        when (state.value) {
            SignInViewModel.State.Started -> {
                //Do nothing
            }
            SignInViewModel.State.Loading -> {
                LoadingScreen()
            }
            is SignInViewModel.State.Logged -> {
                //Logged trigger onLogged
                LaunchedEffect(key1 = state.value) {
                    onLogged()
                }
            }
            is SignInViewModel.State.SignIn -> {
                //Not logged, login/password screen
                SignInScreen(
                    username = usernameState.value,
                    password = passwordState.value,
                    imageUrl = imageUrl,
                    onChangeUsername = { usernameState.value = it },
                    onChangePassword = { passwordState.value = it },
                    onClickRegister = onClickRegister,
                    onClickForgotPassword = onClickForgotPassword,
                    onClickLogin = { username, password -> viewModel.login(username, password) },
                    loading = (state.value as SignInViewModel.State.SignIn).loading
                )
            }
        }
    }
}

/**
 * The same flow without an app bar. Here the login check depends on launchKey instead of the view
 * model, so the caller can run checkIfLogged again by flipping the key. For example, changing it
 * from true to false starts a new check while the snackbar collection keeps running.
 */
@Composable
fun ConnectionScaffoldScreen(
    imageUrl: String?,
    onClickRegister: () -> Unit,
    onClickForgotPassword: () -> Unit,
    onLogged: () -> Unit,
    showSnackbar: (SnackBarType, String) -> Unit,
    launchKey: Boolean,
    viewModel: SignInViewModel = hiltViewModel()
) {
    val state = viewModel.state.collectAsState()

    val usernameState = rememberSaveable { mutableStateOf("") }
    val passwordState = rememberSaveable { mutableStateOf("") }

    val context = LocalContext.current

    //Trigger check if logged when composition start
    LaunchedEffect(key1 = launchKey) {
        viewModel.checkIfLogged()
    }

    //Show SnackBar if needed
    LaunchedEffect(key1 = viewModel) {
        // Still keyed on the view model, so changing launchKey does not restart snackbar
        // collection.
        viewModel.snackBarState.collectLatest(snackBarCollector(showSnackbar, context))
    }

    // These branches mirror ConnectionScreen's one for one, so a change to one usually needs the
    // same change in the other.
    when (state.value) {
        SignInViewModel.State.Started -> {
            //Do nothing
        }
        SignInViewModel.State.Loading -> {
            LoadingScreen()
        }
        is SignInViewModel.State.Logged -> {
            //Logged trigger onLogged
            LaunchedEffect(key1 = state.value) {
                onLogged()
            }
        }
        is SignInViewModel.State.SignIn -> {
            //Not logged, login/password screen
            SignInScreen(
                username = usernameState.value,
                password = passwordState.value,
                imageUrl = imageUrl,
                onChangeUsername = { usernameState.value = it },
                onChangePassword = { passwordState.value = it },
                onClickRegister = onClickRegister,
                onClickForgotPassword = onClickForgotPassword,
                onClickLogin = { username, password -> viewModel.login(username, password) },
                loading = (state.value as SignInViewModel.State.SignIn).loading
            )
        }
    }
}

/**
 * Holds no text state of its own. It shows the username and password it receives, reports edits
 * through the callbacks, and passes the current values to onClickLogin from both the button and
 * the keyboard's Done action.
 */
@Composable
fun SignInScreen(
    username: String,
    password: String,
    imageUrl: String?,
    onChangeUsername: (String) -> Unit,
    onChangePassword: (String) -> Unit,
    onClickRegister: () -> Unit,
    onClickForgotPassword: () -> Unit,
    onClickLogin: (String, String) -> Unit,
    loading: Boolean
) {
    // Focus and value callbacks cannot suspend, so bringIntoView is launched in this scope, which
    // is cancelled when the form leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val passwordFocusRequester = remember { FocusRequester() }
    // One requester is attached to both text fields, and both trigger it on focus and on each
    // edit.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Plain remember, not saveable, so the password goes back to hidden after recreation.
    val showPassword = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // The placeholder shows while the image loads, the error image replaces it if loading fails,
    // and the fallback shows when imageUrl is null; allowRgb565 lets Coil decode into a
    // lower-memory 16-bit format.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowRgb565(true)
            .placeholder(R.drawable.picture_placeholder_resgen)
            .error(R.drawable.picture_placeholder_resgen)
            .fallback(R.drawable.picture_placeholder_resgen)
            .build()
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        //Logo
        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }

        //Baseline légere
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = stringResource(R.string.login_subtitle), style = AppTheme.typography.h3)

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.login_no_account),
            color = Color.Gray,
            style = AppTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Tapping this underlined text only calls onClickRegister; navigation is up to the caller.
        Text(
            text = stringResource(R.string.login_register),
            modifier = Modifier.clickable(onClick = onClickRegister),
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(40.dp))
        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // Each edit first reports the new text, then scrolls the field into view so it stays
            // visible above the keyboard while typing. The Next key moves focus to the password
            // field through passwordFocusRequester, which works only while that requester is
            // attached to the password field's modifier.
            TextField(
                value = username,
                onValueChange = {
                    onChangeUsername(it)
                    coroutineScope.launch {
                        bringIntoViewAfterChange(bringIntoViewRequester)
                    }
                },
                modifier = Modifier
                    .width(300.dp)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent { coroutineScope.launch { bringIntoViewOnFocus(it, bringIntoViewRequester) } },
                label = { Text(text = stringResource(R.string.login_username)) },
                leadingIcon = { Icon(imageVector = Icons.Default.Person, contentDescription = null) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onAny = {
                        passwordFocusRequester.requestFocus()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        Surface(
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // The text is masked unless showPassword is true. The Done key clears focus, which
            // also dismisses the keyboard, then sends the current username and password to
            // onClickLogin, just like the button.
            TextField(
                value = password,
                onValueChange = {
                    onChangePassword(it)
                    coroutineScope.launch {
                        bringIntoViewAfterChange(bringIntoViewRequester)
                    }
                },
                modifier = Modifier
                    .width(300.dp)
                    .focusRequester(passwordFocusRequester)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent { coroutineScope.launch { bringIntoViewOnFocus(it, bringIntoViewRequester) } },
                label = { Text(text = stringResource(R.string.login_password)) },
                leadingIcon = { Icon(imageVector = Icons.Default.Lock, contentDescription = null) },
                trailingIcon = { PasswordToggleIcon(show = showPassword) },
                visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.clearFocus()
                        onClickLogin(username, password)
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = stringResource(R.string.forgotten_password_title),
            style = AppTheme.typography.h5,
            modifier = Modifier.clickable(onClick = onClickForgotPassword),
        )

        Spacer(modifier = Modifier.height(30.dp))
        // Disabling the button while loading stops repeated taps from sending several logins. The
        // disabled background uses the same color as the enabled one, so the spinner is the only
        // visible sign of the disabled state.
        Button(
            onClick = {
                onClickLogin(username, password)
            },
            enabled = !loading,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            )
        ) {
            // The spinner is 25dp, the same height as the label, so the button keeps its size when
            // it switches between them.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(25.dp),
                    color = AppTheme.colors.onSecondary
                )
            } else {
                Text(
                    text = stringResource(R.string.login_button),
                    modifier = Modifier.height(25.dp),
                    color = AppTheme.colors.onSecondary,
                    style = AppTheme.typography.h5
                )
            }
        }
    }
}

/**
 * Takes the MutableState itself instead of a value and a callback, so a tap can flip visibility
 * directly; the password field reads the same state to choose its visual transformation.
 */
@Composable
private fun PasswordToggleIcon(show: MutableState<Boolean>) {
    // Reading show.value here makes the icon recompose whenever visibility flips; slashed
    // eye while the password is shown.
    Icon(
        imageVector = getFontAwesomeIconSolid(if (show.value) "fa-eye-slash" else "fa-eye"),
        contentDescription = null,
        tint = Color.Gray,
        modifier = Modifier
            .height(20.dp)
            .clickable {
                // Writing the state recomposes both this icon and the password field, which
                // switches between the masked and plain transformations.
                show.value = !show.value
            }
    )
}

/**
 * Scrolls only when focus is gained; focus-loss events pass through and do nothing.
 */
private suspend fun bringIntoViewOnFocus(focusState: FocusState, bringIntoViewRequester: BringIntoViewRequester) {
    if (focusState.isFocused) {
        bringIntoViewRequester.bringIntoView()
    }
}

/**
 * Scrolls unconditionally, because it is called after every text change.
 */
private suspend fun bringIntoViewAfterChange(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}

/**
 * Returns the suspend lambda passed to collectLatest. Both events map to an Error snackbar:
 * LoginError shows the authentication error message and NetworkError shows the network error
 * message, each resolved from resources through the captured context.
 */
private fun snackBarCollector(
    showSnackBar: (type: SnackBarType, message: String) -> Unit,
    context: Context
): suspend (SignInViewModel.SnackBarState) -> Unit = { snackbarState ->
    when (snackbarState) {
        SignInViewModel.SnackBarState.LoginError -> {
            showSnackBar(SnackBarType.Error, context.getString(R.string.error_authentication_401))
        }

        SignInViewModel.SnackBarState.NetworkError -> {
            showSnackBar(SnackBarType.Error, context.getString(R.string.error_network))
        }
    }
}
