/*
 * Builds the main screen around a Material Scaffold, choosing the app bar, the bottom tab bar or
 * the burger drawer from the template's layout and hosting the navigation graph in its content.
 * The current back stack entry drives the chrome: its destination decides whether each bar shows,
 * which app bar title applies (by matching route prefixes against a flattened list of item ids and
 * titles) and which system bar colors are set. One remembered drawer-opening callback is shared by
 * the app bar and the nav host.
 */
package fr.velnerel.template.ui.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import fr.velnerel.template.ext.allItems
import fr.velnerel.template.ext.items
import fr.velnerel.template.ext.navigationType
import fr.velnerel.template.ext.isLight
import fr.velnerel.template.ext.setStatusAndNavigationBarColor
import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.menu.burger.MenuDrawer
import fr.velnerel.template.ui.menu.tabbar.MenuTabBar
import fr.velnerel.template.ui.navigation.MainNavHost
import fr.velnerel.template.ui.navigation.NavRoute
import fr.velnerel.template.utils.getText
import kotlinx.coroutines.launch

@Composable
fun MainScreenContent(
    navHostController: NavHostController,
    pushEntity: String?,
    pushId: String?,
    template: Template,
    isKeyboardOpened: Boolean,
    onMainNavigationClicked: (item: Item) -> Unit,
    onChildDestinationClicked: (item: Item) -> Unit,
    onBackPressed: () -> Unit,
    onOpenConnectionSheet: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Opening the drawer is a suspend call, so it is launched in the composition's scope;
    // remembering the lambda on scope and state keeps the same instance across recompositions.
    val onOpenDrawer: () -> Unit = remember(coroutineScope, scaffoldState) {
        { coroutineScope.launch { scaffoldState.drawerState.open() } }
    }
    // Route prefixes paired with the title shown in the app bar
    val screenList = remember {
        // The fixed filter and detail prefixes are added ahead of the item entries, so SetAppBar's
        // firstOrNull tries them first.
        arrayListOf<List<Pair<String, String>>>().apply {
            add(listOf(Pair("base_filter_route_", "Filtres")))
            add(listOf(Pair("base_detail_route_", "Détail")))
            // Each top-level item contributes its descendants before itself, e.g. item A with
            // child B adds (B.id, B title) then (A.id, A title).
            for (item in template.allItems) {
                add(item.getAllItems(template.defaultLang))
            }
        }.flatten()
    }
    // Reading the entry through state makes the bar slots recompose whenever navigation changes
    // destination.
    val navBackStackEntry by navHostController.currentBackStackEntryAsState()

    // Each bar hides when the current route is in NavRoute's exclusion list; the null check inside
    // each any lambda also hides it while there is no destination, provided that list is not
    // empty.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            val currentDestination = navBackStackEntry?.destination
            if (!NavRoute.screensWithoutTopAppBar.any { it == currentDestination?.route || currentDestination == null }) {
                SetAppBar(template, screenList, currentDestination, onOpenDrawer, onBackPressed)
            }
        },
        bottomBar = {
            val currentDestination = navBackStackEntry?.destination
            if (!isKeyboardOpened && !NavRoute.screensWithoutBottomAppBar.any {
                    // The bottom bar is also dropped while the keyboard is open.
                    it == currentDestination?.route || currentDestination == null
                }) {
                if (template.navigationType == NavigationType.TAB) {
                    SetBottomBar(template, currentDestination, onMainNavigationClicked)
                } else {
                    // Non-tab navigation still gets a 1dp bar, so the bottom slot is not left
                    // empty.
                    Box(Modifier.height(1.dp))
                }
            }

            val splashBackgroundColor: Color = AppTheme.colors.splashBackground ?: AppTheme.colors.navBackground
            val statusBarColor: Color = AppTheme.colors.primary300
            val navBarColor: Color = if (template.isLight) Color.White else AppTheme.colors.primary300
            val navBackgroundColor: Color = AppTheme.colors.navBackground
            val systemUiController = rememberSystemUiController()
            LaunchedEffect(currentDestination) {
                // Runs again on each destination change; the splash color falls back to
                // navBackground when the theme has none, and light templates get a white
                // navigation bar.
                systemUiController.setStatusAndNavigationBarColor(
                    template.isLight,
                    currentDestination,
                    statusBarColor,
                    splashBackgroundColor,
                    navBackgroundColor,
                    navBarColor
                )
            }
        },
        drawerContent = if (template.layout?.navigation?.type == NavigationType.BURGER && template.layout?.menu?.burger != null) {
            {
                // The drawer exists only for BURGER navigation with a burger menu configured;
                // gestures are disabled below, so it opens only through onOpenDrawer.
                SetDrawerContent(template, navHostController, onMainNavigationClicked, scaffoldState)
            }
        } else {
            // A null drawerContent makes the Scaffold render no drawer.
            null
        },
        drawerGesturesEnabled = false,
        drawerShape = RoundedCornerShape(0.dp),
        drawerBackgroundColor = Color.Transparent,
        backgroundColor = AppTheme.colors.background
    ) { innerPadding ->
        MainNavHost(
            navHostController = navHostController,
            innerPadding = innerPadding,
            template = template,
            pushEntity = pushEntity,
            pushId = pushId,
            onBackPressed = onBackPressed,
            onChildDestinationClicked = onChildDestinationClicked,
            openConnectionSheet = onOpenConnectionSheet,
            openDrawer = onOpenDrawer
        )
    }
}

@Composable
private fun SetBottomBar(
    template: Template,
    currentDestination: NavDestination?,
    onMainNavigationClicked: (item: Item) -> Unit
) {
    val menu = template.layout?.menu
    // Nothing is drawn unless the tab menu is configured and there is at least one item.
    if (menu?.tab != null && template.items.isNotEmpty()) {
        MenuTabBar(
            menu = menu,
            items = if (template.layout?.menu?.tab?.allowCustomizedOrder == true) {
                // sortedBy is stable, so items with equal order keep their template order.
                template.items.sortedBy { it.order }
            } else {
                template.items
            },
            currentDestination = currentDestination,
            onMainNavigationClicked = onMainNavigationClicked,
            isTemplateLight = template.isLight,
            defaultLang = template.defaultLang
        )
    }
}

@Composable
private fun SetAppBar(
    template: Template,
    screenList: List<Pair<String, String>>,
    currentDestination: NavDestination?,
    onOpenDrawer: () -> Unit,
    onBackPressed: () -> Unit
) {
    val layout = template.layout
    // Without a layout no app bar is drawn at all.
    if (layout != null && screenList.isNotEmpty()) {
        // The first prefix the route starts with wins, e.g. "base_detail_route_42" gets "Détail";
        // a null route or no match yields an empty title.
        val title = screenList.firstOrNull { currentDestination?.route?.startsWith(it.first) == true }?.second ?: ""
        MenuAppBar(
            title = title,
            layout = layout,
            openDrawer = onOpenDrawer,
            onBackNavigationClick = onBackPressed
        )
    }
}

@Composable
private fun SetDrawerContent(
    template: Template,
    navHostController: NavHostController,
    onMainNavigationClicked: (item: Item) -> Unit,
    scaffoldState: ScaffoldState
) {
    val menuItems = template.layout?.items
    val menu = template.layout?.menu

    // The drawer needs both a burger menu and a non-null item list from the layout.
    if (menu?.burger != null && menuItems != null) {
        MenuDrawer(
            navController = navHostController,
            items = menuItems,
            menu = menu,
            logo = template.logo,
            onMainNavigationClicked = onMainNavigationClicked,
            scaffoldState = scaffoldState,
            defaultLang = template.defaultLang
        )
    }
}

/**
 * Recurses depth-first through nested items, pairing each item's id, used as a route prefix, with
 * its title.
 */
private fun Item.getAllItems(defaultLang: String): List<Pair<String, String>> {
    return arrayListOf<List<Pair<String, String>>>().apply {
        items?.forEach {
            add(it.getAllItems(defaultLang))
        }
        // The item itself is appended after its children, with its title resolved in the
        // template's default language.
        add(listOf(Pair(id, title.getText(defaultLang))))
    }.flatten()
}
