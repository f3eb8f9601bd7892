/*
 * Builds the app's navigation graph from a Template: a splash route first, then one nested graph
 * for each layout item and each reusable menu layout. Each nested graph holds the item's own
 * screen, the screens of all its descendants, a filter route and a detail route. MainNavHost
 * creates the NavHost, and the splash callback chooses the first real screen, sometimes stacking a
 * second one for a push group. createMainNavigation walks the top-level items,
 * createNestedNavigation recurses through child items, and composableFromItem turns each item's
 * component kind into a screen by looking up its config through componentId. The callbacks, the
 * push values and one MapViewModel are passed down unchanged through every level.
 */
package fr.velnerel.template.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import fr.velnerel.template.ext.addDistinct
import fr.velnerel.template.ext.allItems
import fr.velnerel.template.ext.value
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.ext.isFavoritesEnable
import fr.velnerel.template.templatedata.ext.isGamificationEnable
import fr.velnerel.template.templatedata.ext.isModuleCommentsEnable
import fr.velnerel.template.templatedata.ext.isQuizEnable
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.templatedata.vo.MenuLayouts
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.detail.DetailScreen
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.emergency.EmergencyScreen
import fr.velnerel.template.ui.favorites.FavoritesScreen
import fr.velnerel.template.ui.gallery.GalleryScreen
import fr.velnerel.template.ui.main.BaseComposable
import fr.velnerel.template.ui.menu.grid.MenuGrid
import fr.velnerel.template.ui.menu.list.MenuList
import fr.velnerel.template.ui.news.NewsScreen
import fr.velnerel.template.ui.openexplore.OpenExploreHost
import fr.velnerel.template.ui.openexplore.filter.ListFilter
import fr.velnerel.template.ui.openexplore.list.OpenExploreList
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.page.PageScreen
import fr.velnerel.template.ui.pageSlider.PageSliderScreen
import fr.velnerel.template.ui.quiz.quizList.QuizListComponent
import fr.velnerel.template.ui.quiz.quizMap.QuizMapScreen
import fr.velnerel.template.ui.reports.ReportHost
import fr.velnerel.template.ui.roadbooks.RoadBookComponent
import fr.velnerel.template.ui.splash.SplashScreen
import fr.velnerel.template.ui.user.UserHost
import fr.velnerel.template.utils.openCustomTab

/**
 * Hosts the whole graph inside innerPadding. pushEntity and pushId are forwarded to the screens
 * that react to a notification, and pushEntity also decides the extra screen opened after the
 * splash.
 */
@Composable
fun MainNavHost(
    navHostController: NavHostController,
    innerPadding: PaddingValues,
    template: Template,
    pushEntity: String?,
    pushId: String?,
    onBackPressed: () -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    openConnectionSheet: () -> Unit,
    openDrawer: () -> Unit
) {
    // The same string is the start route and the target of the inclusive popUpTo below, so the
    // splash is removed once a real screen is shown and back cannot return to it.
    val startDestination = "splash"
    // Obtained once here, outside any back stack entry, so every destination below that takes a
    // MapViewModel receives this same instance rather than one per entry.
    val mapViewModel = hiltViewModel<MapViewModel>()

    val modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)

    // The builder captures every one of these values, so each is a remember key. While all of them
    // are unchanged, recomposition reuses the same lambda; when one changes, a new builder is made
    // from the current values.
    val nestedNavigation: NavGraphBuilder.() -> Unit =
        remember(
            navHostController,
            template,
            onChildDestinationClicked,
            openDrawer,
            onBackPressed,
            openConnectionSheet,
            pushId,
            pushEntity,
            mapViewModel
        ) {
            {
                // first screen
                composable(startDestination) {
                    // Keyed on the three values it reads. pushId is not used here; it only reaches
                    // the screens through createMainNavigation.
                    val onNavigate: () -> Unit = remember(template, navHostController, pushEntity) {
                        {
                            val items = template.allItems

                            // With no items nothing navigates, and the splash stays on screen.
                            if (items.isNotEmpty()) {
                                val route = getFirstScreenRoute(items)
                                // The item id is itself the route, because composableFromItem
                                // registers every item under its id.
                                navHostController.navigate(route) {
                                    // Inclusive removes the splash entry as well, leaving the
                                    // first screen at the bottom of the back stack.
                                    popUpTo(startDestination) {
                                        inclusive = true
                                    }
                                }

                                // The push target is opened after the first screen, so back from
                                // it returns to that screen. A REPORT push opens the first
                                // USER_ACCOUNT item and a NEWS push the first NEWS_LIST item. Any
                                // other or null pushEntity, or no matching item, opens only the
                                // first screen.
                                if (pushEntity == NotificationGroup.REPORT.value) {
                                    items.firstOrNull { it.component == ComponentName.USER_ACCOUNT }?.id?.let {
                                        navHostController.navigate(it)
                                    }
                                } else if (pushEntity == NotificationGroup.NEWS.value) {
                                    items.firstOrNull { it.component == ComponentName.NEWS_LIST }?.id?.let {
                                        navHostController.navigate(it)
                                    }
                                }
                            }
                        }
                    }


                    SplashScreen(
                        template, navigateToNextScreen = onNavigate
                    )
                }

                // Registers one nested graph per item next to the splash route; the splash route
                // itself is declared just above.
                createMainNavigation(
                    navController = navHostController,
                    template = template,
                    onChildDestinationClicked = onChildDestinationClicked,
                    openDrawer = openDrawer,
                    onBackPressed = onBackPressed,
                    openConnectionSheet = openConnectionSheet,
                    pushId = pushId,
                    pushEntity = pushEntity,
                    mapViewModel = mapViewModel
                )
            }
        }

    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier,
        builder = nestedNavigation
    )
}

// Route of the item flagged as default, otherwise of the first item
private fun getFirstScreenRoute(items: List<Item>): String {
    // For items [A(default=null), B(default=true)] this returns B's id; for [A, B] with no default
    // it returns A's id. items[0] needs a non-empty list, which the only caller checks before
    // calling.
    return items.firstOrNull { it.default == true }?.id ?: items[0].id
}

/**
 * Registers nothing unless layout, layout.items and layout.menu are all present. In that case the
 * graph holds only the splash route.
 */
fun NavGraphBuilder.createMainNavigation(
    navController: NavHostController,
    template: Template,
    onChildDestinationClicked: (Item) -> Unit,
    openDrawer: () -> Unit,
    onBackPressed: () -> Unit,
    openConnectionSheet: () -> Unit,
    pushEntity: String?,
    pushId: String?,
    mapViewModel: MapViewModel
) {
    val layout = template.layout
    val items = template.layout?.items
    val menu = template.layout?.menu
    if (layout != null && items != null && menu != null) {
        // Layout items come first, then template.menuLayouts. Each entry gets a graph routed
        // "base_item_<id>" whose start destination is the entry's own id route.
        for (navigationItem in items + (template.menuLayouts ?: emptyList())) {
            // The pattern stored here is the literal route template declared further down,
            // placeholders included. It therefore matches that destination's declared route
            // string, not a filled-in path.
            NavRoute.screensWithoutTopAppBar.addDistinct("base_detail_route_${navigationItem.id}/{detailId}/{detailType}")
            navigation(route = "base_item_${navigationItem.id}", startDestination = navigationItem.id) {
                // Both callbacks are built with this top-level item's id, not a child's. Every
                // screen in this graph, however deep, therefore reaches the filter and detail
                // routes registered for this top-level item.
                val goToFilterScreen = { componentId: String -> navController.navigate(NavRoute.getFilterRoute(navigationItem.id, componentId)) }
                val goToDetailScreen = { pointId: String, detailType: DetailType ->
                    navController.navigate(
                        NavRoute.getDetailRoute(
                            navigationItem.id,
                            pointId,
                            detailType
                        )
                    )
                }

                // false marks the top-level item; the recursion passes true for every descendant.
                createNestedNavigation(
                    template,
                    navigationItem,
                    onChildDestinationClicked,
                    goToFilterScreen,
                    goToDetailScreen,
                    layout,
                    openDrawer,
                    template.icon,
                    template.defaultLang,
                    onBackPressed,
                    false,
                    pushEntity,
                    pushId,
                    openConnectionSheet,
                    mapViewModel
                )

                composable(
                    route = "base_filter_route_${navigationItem.id}/{listId}",
                    arguments = listOf(
                        navArgument("listId") {
                            type = NavType.StringType
                        }
                    )
                ) { backStackEntry ->
                    BaseComposable {
                        // When the listId argument is missing, the destination draws nothing
                        // inside BaseComposable.
                        backStackEntry.arguments?.getString("listId")?.let { listId ->
                            ListFilter(template, listId, template.isQuizEnable)
                        }
                    }
                }

                composable(
                    route = "base_detail_route_${navigationItem.id}/{detailId}/{detailType}",
                    arguments = listOf(
                        navArgument("detailId") {
                            type = NavType.StringType
                        },
                        navArgument("detailType") {
                            // EnumType turns the path segment back into a DetailType constant.
                            type = NavType.EnumType(DetailType::class.java)
                        }
                    )
                ) {
                    // layout.detail must be non-null whenever a detail route is opened, because it
                    // is forced with !!.
                    DetailScreen(
                        parameters = layout.detail!!,
                        mapboxToken = template.modules?.openexplore?.mapbox?.accessToken,
                        mapboxComponent = template.layout?.detail?.map?.let {
                            MapComponent(
                                "",
                                "",
                                marker = it.marker,
                                provider = it.provider,
                                mapboxStyle = it.mapboxStyle,
                                visibility = it.visibility,
                                trailColorCustomFieldTag = it.trailColorCustomFieldTag
                            )
                        },
                        commentEnable = template.isModuleCommentsEnable,
                        favoriteEnable = template.isFavoritesEnable,
                        style = layout.navigation?.style,
                        openConnectionSheet = openConnectionSheet,
                        onBackPressed = onBackPressed,
                        mapViewModel = mapViewModel
                    )
                }
            }
        }
    }
}

/**
 * Depth-first: children are registered before their parent, and all go into the same builder.
 * Every descendant is therefore a direct destination of the enclosing "base_item" graph, reachable
 * by its id. For A with child B, and B with child C, the order is C, B, A, and both B and C
 * receive isChildren = true.
 */
fun NavGraphBuilder.createNestedNavigation(
    template: Template,
    navigationItem: Item,
    onChildDestinationClicked: (Item) -> Unit,
    goToFilterScreen: (String) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    icon: String?,
    defaultLang: String,
    onBackPressed: () -> Unit,
    isChildren: Boolean,
    pushEntity: String?,
    pushId: String?,
    openConnectionSheet: () -> Unit,
    mapViewModel: MapViewModel
) {

    navigationItem.items?.forEach { childItem ->
        createNestedNavigation(
            template,
            childItem,
            onChildDestinationClicked,
            goToFilterScreen,
            goToDetailScreen,
            layout,
            openDrawer,
            icon,
            defaultLang,
            onBackPressed,
            true,
            pushEntity,
            pushId,
            openConnectionSheet,
            mapViewModel
        )
    }

    // Registers this item itself, after all of its descendants.
    composableFromItem(
        template, navigationItem, onChildDestinationClicked, goToFilterScreen, goToDetailScreen,
        layout, openDrawer, icon, defaultLang, onBackPressed, isChildren, pushEntity, pushId, openConnectionSheet,
        mapViewModel
    )
}

/**
 * Adds one destination whose route is the item's id and whose content depends on the item's
 * component kind. Most kinds look up their config in template.modules by componentId and show
 * ComponentNotFound when no entry matches.
 */
fun NavGraphBuilder.composableFromItem(
    template: Template,
    navigationItem: Item,
    onChildDestinationClicked: (Item) -> Unit,
    goToFilterScreen: (String) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    icon: String?,
    defaultLang: String,
    onBackPressed: () -> Unit,
    isChildren: Boolean,
    pushEntity: String?,
    pushId: String?,
    openConnectionSheet: () -> Unit,
    mapViewModel: MapViewModel
) {
    composable(route = navigationItem.id) {
        BaseComposable {
            // A null component registers a destination that draws nothing.
            when (navigationItem.component) {
                ComponentName.OPENEXPLORE_LIST -> {
                    // find returns the first list config whose id equals the item's componentId.
                    val list = template.modules?.openexplore?.components?.list?.find { it.id == navigationItem.componentId }
                    if (list != null) {
                        OpenExploreList(
                            navigationItem, list, goToFilterScreen, goToDetailScreen,
                            layout, openDrawer, defaultLang, isChildren, onBackPressed
                        )
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.OPENEXPLORE_MAP -> {
                    val map = template.modules?.openexplore?.components?.map?.find { it.id == navigationItem.componentId }
                    // The token may be null and is passed on as is. The quiz map branch instead
                    // replaces a null token with an empty string.
                    val token = template.modules?.openexplore?.mapbox?.accessToken
                    if (map != null) {
                        OpenExploreHost(
                            navigationItem, map, token, goToFilterScreen, goToDetailScreen,
                            layout, openDrawer, template.modules?.openexplore!!, defaultLang, mapViewModel
                        )
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.OPENEXPLORE_MIXED -> TODO()

                ComponentName.OPENEXPLORE_GALLERY -> {
                    val gallery = template.modules?.openexplore?.components?.gallery?.find { it.id == navigationItem.componentId }
                    if (gallery != null) {
                        GalleryScreen(gallery)
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.USER_ACCOUNT -> {
                    // UserHost receives the item's own children, or an empty list when it has
                    // none.
                    UserHost(
                        layout, openDrawer, icon, goToDetailScreen, onBackPressed, template.modules, pushEntity, pushId,
                        navigationItem.items ?: emptyList(), onChildDestinationClicked, defaultLang, template.isGamificationEnable
                    )
                }

                ComponentName.LOCAL_MENU_GRID -> {
                    // Both menu kinds draw the item's own children and report a tapped child
                    // through onChildDestinationClicked.
                    MenuGrid(navigationItem, onChildDestinationClicked, defaultLang, isChildren)
                }

                ComponentName.LOCAL_MENU_LIST -> {
                    MenuList(navigationItem, onChildDestinationClicked, defaultLang, isChildren)
                }

                ComponentName.PAGES_DETAIL -> {
                    val pageDetail = template.modules?.pages?.components?.detail?.find { it.id == navigationItem.componentId }
                    if (pageDetail != null) {
                        PageScreen(pageDetail.pageId, pageDetail.pageTag, layout, openDrawer)
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.PAGE_SLIDER -> {
                    val slider = template.modules?.pages?.components?.slider?.find { it.id == navigationItem.componentId }
                    if (slider != null) {
                        PageSliderScreen(slider, layout, openDrawer)
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.NEWS_LIST -> {
                    val news = template.modules?.news?.components?.list?.find { it.id == navigationItem.componentId }
                    // Keeps the template's reusable menu layouts whose id appears among the news
                    // component's reusableLayoutId values. With ids ["m1"] and menuLayouts [m1,
                    // m2], the result is [m1]. A missing news config gives an empty list, and
                    // missing template.menuLayouts gives null.
                    val menuLayouts = template.menuLayouts?.filter { item -> news?.menuLayouts?.map { menuLayout: MenuLayouts -> menuLayout.reusableLayoutId }?.contains(item.id) ?: false }
                    if (news != null) {
                        NewsScreen(news, goToDetailScreen, onChildDestinationClicked, pushEntity, pushId, menuLayouts, defaultLang)
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.QUIZ_LIST -> {
                    val quiz = template.modules?.quiz?.components?.quiz?.find { it.id == navigationItem.componentId }
                    if (quiz != null) {
                        QuizListComponent(layout, navigationItem, defaultLang, quiz, isChildren, openDrawer, onBackPressed)
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.QUIZ_MAP -> {
                    val quiz = template.modules?.quiz?.components?.quiz?.find { it.id == navigationItem.componentId }
                    val token = template.modules?.openexplore?.mapbox?.accessToken
                    // A quiz without a map component is shown as not found, the same as a missing
                    // quiz.
                    val mapComponent = quiz?.mapComponent
                    if (mapComponent != null) {
                        QuizMapScreen(onBackPressed, mapComponent, token ?: "")
                    } else {
                        ComponentNotFound(id = navigationItem.componentId)
                    }
                }

                ComponentName.LOCAL_FAVORITES -> {
                    FavoritesScreen(goToDetailScreen, isChildren = isChildren)
                }

                ComponentName.LOCAL_LINK -> {
                    // The custom tab is opened once when this destination is shown, not from a
                    // click handler. No content is drawn for it, and a null link does nothing.
                    val context = LocalContext.current
                    // Kept in saved state, so the flag is still true after recreation and the link
                    // is not opened a second time when this entry is shown again.
                    val tabOpened = rememberSaveable { mutableStateOf(false) }
                    navigationItem.link?.let { link ->
                        LaunchedEffect(link) {
                            if (!tabOpened.value) {
                                tabOpened.value = true
                                context.openCustomTab(
                                    link
                                )
                            }
                        }
                    }
                }

                ComponentName.LOCAL_EMERGENCY -> {
                    // No not-found message here: a missing config passes three nulls to the
                    // screen.
                    val emergencyComponent =
                        template.modules?.emergency?.components?.emergency?.find { it.id == navigationItem.componentId }
                    EmergencyScreen(
                        email = emergencyComponent?.email,
                        smsNumber = emergencyComponent?.smsNumber,
                        emergencyNumber = emergencyComponent?.emergencyNumber
                    )
                }

                ComponentName.REPORT_DEFAULT -> {
                    // Not looked up by componentId; every REPORT_DEFAULT item shows the same host.
                    ReportHost(openDrawer, layout, pushEntity, pushId, onBackPressed, isChildren, openConnectionSheet)
                }

                ComponentName.ROADBOOK_DEFAULT -> {
                    // The roadbook may be missing, in which case its three settings reach the
                    // component as null.
                    val roadbook = template.modules?.roadbook?.components?.roadbook?.find { it.id == navigationItem.componentId }
                    val mapboxToken = template.modules?.openexplore?.mapbox?.accessToken
                    RoadBookComponent(
                        layout, openDrawer, mapboxToken, onBackPressed, goToDetailScreen,
                        roadbook?.startPointSelectMap, isChildren, openConnectionSheet,
                        roadbook?.startPointSearchList, roadbook?.showAllList, mapViewModel = mapViewModel
                    )
                }

                null -> Unit
            }
        }
    }
}

/**
 * Shown in place of a screen whose config lookup failed. A null id is printed as the text "null"
 * by the string template.
 */
@Composable
private fun ComponentNotFound(id: String?) {
    Text(text = "Error, no component found, ID : $id", style = AppTheme.typography.h1, color = Color.Red)
}
