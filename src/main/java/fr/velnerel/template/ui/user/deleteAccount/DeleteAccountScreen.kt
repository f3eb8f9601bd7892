/*
 * Renders the account-deletion screen and reacts to the deletion outcome reported by
 * DeleteAccountViewModel. DeleteAccountScreen collects deleteAccountState and maps it onto three
 * effects. Loading sets a local flag that swaps the cancel button for a spinner. Error shows an
 * error snackbar. Success opens a bottom sheet the user cannot dismiss. A tap on delete goes to
 * viewModel.deleteAccount(), and the sheet's button hands control back through onAccountDeleted;
 * the stateless DeleteAccount and DeleteAccountSuccessBottomSheet composables are also rendered
 * alone by the two previews.
 */
package fr.velnerel.template.ui.user.deleteAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.ui.components.RoundedButton
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateful entry point: owns the snackbar, sheet and loading state and passes only plain values
 * and callbacks down to DeleteAccount, so that composable stays previewable without a view model.
 */
@Composable
fun DeleteAccountScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    onAccountDeleted: () -> Unit,
    viewModel: DeleteAccountViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val deleteState by viewModel.deleteAccountState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Written only by the state effect below and read by DeleteAccount; it survives recomposition
    // but not leaving the composition, where it restarts as false.
    val isLoading = remember { mutableStateOf(false) }
    // Returning false from confirmValueChange refuses user-driven changes such as swiping or
    // tapping the scrim, so once shown the sheet stays until onAccountDeleted moves the user away;
    // skipHalfExpanded makes show() open it fully in one step.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false },
        skipHalfExpanded = true
    )

    // Keyed on the view model instance, so the app bar icons are cleared once per instance rather
    // than on every recomposition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.topAppBarIconManager.clearIcons()
    }

    // Restarts only when the collected value changes, so each state transition is handled once;
    // returning to a state it already shows does not rerun the branch.
    LaunchedEffect(deleteState) {
        when (deleteState) {
            DeleteAccountViewModel.DeleteAccountState.Error -> {
                isLoading.value = false
                // Launched in the remembered scope rather than awaited here, so a later state
                // change that restarts this effect does not cancel a snackbar that is still
                // showing.
                coroutineScope.launch {
                    scaffoldState.snackbarHostState.showSnackBar(
                        type = SnackBarType.Error,
                        message = context.getString(R.string.delete_account_error_text)
                    )
                }
            }

            DeleteAccountViewModel.DeleteAccountState.Loading -> {
                isLoading.value = true
            }

            // Idle state before any delete request; isLoading keeps whatever value it already has.
            DeleteAccountViewModel.DeleteAccountState.None -> {
                // No-op
            }

            DeleteAccountViewModel.DeleteAccountState.Success -> {
                isLoading.value = false
                // show() suspends while the sheet animates, so it runs in the remembered scope for
                // the same reason as the snackbar above.
                coroutineScope.launch {
                    modalBottomSheetState.show()
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuAppBar(
            title = stringResource(R.string.profile_delete_account),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackNavigationClick
        )
        // The sheet wraps the Scaffold, not the app bar, so it overlays only the area below
        // MenuAppBar.
        ModalBottomSheetLayout(
            sheetContent = {
                DeleteAccountSuccessBottomSheet(onClickUnderstand = onAccountDeleted)
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
        ) {
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = {
                    SnackBarHost(
                        hostState = scaffoldState.snackbarHostState,
                        onDismiss = {}
                    )
                }
            ) { paddingValues ->
                DeleteAccount(
                    modifier = Modifier.padding(paddingValues),
                    isLoading = isLoading.value,
                    onClickCancel = onBackNavigationClick,
                    onClickDelete = { viewModel.deleteAccount() }
                )
            }
        }
    }
}

/**
 * Stateless confirmation body: everything it shows comes from its parameters, and both actions are
 * reported back through callbacks.
 */
@Composable
fun DeleteAccount(
    isLoading: Boolean,
    onClickCancel: () -> Unit,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 25.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.delete_account_text),
            color = AppTheme.colors.nuance300,
            style = AppTheme.typography.body2
        )

        Spacer(modifier = Modifier.height(50.dp))

        RoundedButton(
            onClick = onClickDelete,
            text = stringResource(R.string.profile_delete_account).uppercase(),
            icon = {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            },
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppTheme.colors.error
        )

        Spacer(modifier = Modifier.height(30.dp))

        // While loading, the cancel button is replaced by the spinner, so cancel cannot be tapped
        // until the state leaves Loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.secondary300
            )
        } else {
            RoundedButton(
                onClick = onClickCancel,
                text = stringResource(R.string.generic_cancel).uppercase(),
                icon = null,
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppTheme.colors.onSecondary,
                textColor = AppTheme.colors.secondary300
            )
        }
    }
}

/**
 * Content of the success sheet; it holds no state and only reports the final button tap.
 */
@Composable
fun DeleteAccountSuccessBottomSheet(onClickUnderstand: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.delete_account_success_title),
            color = AppTheme.colors.primary300,
            style = AppTheme.typography.h3,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Joins the two parts with one space and bolds only the second, e.g. "Your account was
        // deleted." and "Goodbye" give "Your account was deleted. Goodbye" with "Goodbye" in bold.
        val annotatedMessage = buildAnnotatedString {
            append(stringResource(R.string.delete_account_success_message_part1))
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.delete_account_success_message_part2))
            }
        }

        Text(
            text = annotatedMessage,
            color = AppTheme.colors.nuance300
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Its only action is the caller's callback; since the sheet refuses user dismissal, this
        // button is the way forward from the success state.
        RoundedButton(
            onClick = { onClickUnderstand() },
            text = stringResource(R.string.delete_account_success_button).uppercase(Locale.ROOT),
            icon = null,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Previews the confirmation body in its idle state, with the cancel button shown and no-op
 * callbacks.
 */
@Composable
@Preview
fun PreviewDeleteAccount() {
    TemplateTheme {
        DeleteAccount(
            isLoading = false,
            onClickCancel = {},
            onClickDelete = {}
        )
    }
}

/**
 * Previews the success sheet on its own, outside ModalBottomSheetLayout, so it renders without any
 * sheet state.
 */
@Composable
@Preview
fun PreviewDeleteAccountSuccessBottomSheet() {
    TemplateTheme {
        DeleteAccountSuccessBottomSheet(onClickUnderstand = {})
    }
}
