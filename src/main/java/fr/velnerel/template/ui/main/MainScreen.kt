/*
 * Builds the app's root screen: a modal bottom sheet layout whose main content is
 * MainScreenContent and whose sheet hosts the user screen. The template from MainViewModel sets
 * the status bar colors and decides which item ids are registered in
 * NavRoute.screensWithoutTopAppBar, since each layout item goes through addTopBarRoute on every
 * composition. The navigation callbacks are built here and handed down: menu items go to a
 * "base_item_" route, other items to their bare id, and LOCAL_LINK items open in a custom tab
 * instead. openUserScreen and closeUserScreen animate the sheet from the remembered coroutine
 * scope.
 */
package fr.velnerel.template.ui.main

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import fr.velnerel.template.ext.addDistinct
import fr.velnerel.template.ext.isLight
import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.main.components.MainScreenContent
import fr.velnerel.template.ui.navigation.NavRoute
import fr.velnerel.template.ui.user.ScaffoldUserHost
import fr.velnerel.template.utils.isKeyboardOpenedAsState
import fr.velnerel.template.utils.openCustomTab
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun MainScreen(pushEntity: String?, pushId: String?, modifier: Modifier = Modifier, model: MainViewModel = hiltViewModel()) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val isKeyboardOpened by isKeyboardOpenedAsState()
    val coroutineScope = rememberCoroutineScope()

    val onBackPressed: () -> Unit = remember(navController) { { navController.popBackStack() } }
    // Only items whose component has hasTopBar set get their id added, through addDistinct, and an
    // item with a null component is skipped. The lambda is remembered without keys, so
    // recompositions reuse the same one.
    val addTopBarRoute: (Item) -> Unit = remember { { item: Item -> item.component?.let { if (it.hasTopBar) NavRoute.screensWithoutTopAppBar.addDistinct(item.id) } } }
    // Manage navigation menu item
    val onMainNavigationClicked: (Item) -> Unit = remember(context, navController) {
        { item: Item ->
            when {
                // Links open in a custom tab and never reach the nav graph. A LOCAL_LINK item with
                // a null link does nothing.
                item.component == ComponentName.LOCAL_LINK -> {
                    item.link?.let { context.openCustomTab(it) }
                }

                else -> {
                    addTopBarRoute(item)
                    // Menu destinations use a prefixed route, so an item with id "news" navigates
                    // to "base_item_news".
                    val route = "base_item_" + item.id
                    navController.navigate(route) {
                        Timber.d("NAVIGATION", route)
                        // If an entry for this route is already on the back stack, the entries
                        // above it are popped and their state saved before the route is pushed.
                        popUpTo(route) {
                            saveState = true
                        }
                    }
                }
            }
        }
    }

    // Manage navigation for screen not in navigation menu
    val onChildDestinationClicked: (Item) -> Unit = remember(context, navController) {
        { item: Item ->
            when {
                item.component == ComponentName.LOCAL_LINK -> {
                    item.link?.let { context.openCustomTab(it) }
                }

                else -> {
                    addTopBarRoute(item)
                    // Child destinations use the bare item id as the route, without the base_item_
                    // prefix, and are pushed on top of the current stack.
                    navController.navigate(item.id)
                }
            }
        }
    }

    val template = model.template

    SetStatusBar(isLight = template.isLight)

    // This runs on each recomposition, so every layout item goes through addTopBarRoute before
    // MainScreenContent is composed below.
    template.layout?.items?.forEach {
        addTopBarRoute(it)
    }

    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val sheetShape = RoundedCornerShape(topStartPercent = 12, topEndPercent = 12)
    // The background and elevation apply only while the sheet is visible, so the hidden sheet
    // draws nothing over the content.
    val bottomSheetParentBgcolor = if (modalBottomSheetState.isVisible) {
        Color.White
    } else {
        Color.Transparent
    }
    val bottomSheetElevation =
        if (modalBottomSheetState.isVisible) ModalBottomSheetDefaults.Elevation else 0.dp

    // show and hide are suspending animations, so they run in the composition's coroutine scope.
    // Keying remember on the scope and the sheet state keeps these callbacks stable for
    // MainScreenContent and ScaffoldUserHost.
    val openUserScreen: () -> Unit = remember(coroutineScope, modalBottomSheetState) {
        {
            coroutineScope.launch {
                modalBottomSheetState.show()
            }
        }
    }
    val closeUserScreen: () -> Unit = remember(coroutineScope, modalBottomSheetState) {
        {
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier.fillMaxSize()) {
                // ScaffoldUserHost is composed only while the sheet is visible, so its composition
                // state is dropped each time the sheet hides.
                if (modalBottomSheetState.isVisible) {
                    ScaffoldUserHost(
                        icon = template.icon,
                        closeUserScreen = closeUserScreen
                    )
                }
            }
        },
        modifier = modifier,
        sheetState = modalBottomSheetState,
        sheetShape = sheetShape,
        sheetElevation = bottomSheetElevation,
        sheetBackgroundColor = bottomSheetParentBgcolor,
        content = {
            MainScreenContent(
                navController,
                pushEntity,
                pushId,
                template,
                isKeyboardOpened,
                onMainNavigationClicked,
                onChildDestinationClicked,
                onBackPressed,
                openUserScreen
            )
        }
    )
}

@Composable
private fun SetStatusBar(isLight: Boolean) {
    val systemUiController = rememberSystemUiController()
    // In light mode the bars are white with dark icons; otherwise they take the theme's
    // navBackground color with light icons.
    val navBarColor = if (isLight) Color.White else AppTheme.colors.navBackground
    val setBarColor = remember(systemUiController, navBarColor, isLight) {
        {
            systemUiController.setSystemBarsColor(
                navBarColor,
                isLight
            )
        }
    }
    // SideEffect reruns setBarColor after every successful composition, which reapplies the
    // colors.
    SideEffect(setBarColor)
    // The status bar icon appearance is set directly on the activity window. When no activity is
    // available, this step is skipped.
    LocalActivity.current?.window?.let {
        WindowCompat.getInsetsController(
            it,
            it.decorView
        ).isAppearanceLightStatusBars = isLight
    }
}
