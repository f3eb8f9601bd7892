/*
 * Forwards all seven parameters to SignInScreen unchanged and adds no state or logic of its own.
 */
package fr.velnerel.template.ui.user.signin

import androidx.compose.runtime.Composable

// Runs SignInScreen again with the same arguments when its scope recomposes
@Composable
private fun RestartSignInScreen(
    text: String,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    content: @Composable () -> Unit,
    isLoading: Boolean,
    viewModel: SignInViewModel,
) {
    // Named arguments keep each value bound to its parameter even if SignInScreen reorders them.
    SignInScreen(
        text = text,
        onClick = onClick,
        onSecondaryClick = onSecondaryClick,
        onTertiaryClick = onTertiaryClick,
        content = content,
        isLoading = isLoading,
        viewModel = viewModel,
    )
}
