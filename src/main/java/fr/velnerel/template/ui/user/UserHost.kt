/*
 * Builds the user-account area of the app: UserHost wraps a Scaffold with a snackbar host around a
 * nested NavHost that UserNavGraph fills with the connect, register, password, profile, data,
 * gamification and delete-account screens. Screens move between each other only through callbacks
 * that push or pop string routes on the nested controller, so each screen stays unaware of the
 * graph. Snackbar requests from any screen travel up through one showSnackbar lambda into the
 * Scaffold's snackbar host state. Layout, drawer opener, icon, language and other values come from
 * the caller and are handed down to the screens that take them.
 */
package fr.velnerel.template.ui.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fr.velnerel.template.R
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.Modules
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.gamification.GamificationScreen
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.user.changedata.ChangeDataMainScreen
import fr.velnerel.template.ui.user.changepassword.ChangePasswordMainScreen
import fr.velnerel.template.ui.user.deleteAccount.DeleteAccountScreen
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordMainScreen
import fr.velnerel.template.ui.user.profil.ProfileScreen
import fr.velnerel.template.ui.user.register.RegisterMainScreen
import fr.velnerel.template.ui.user.signin.ConnectionScreen
import kotlinx.coroutines.launch

/**
 * Route names for the nested graph; NavHost matches destinations by these strings, so each must
 * stay distinct, and screenConnect doubles as the start destination.
 */
const val screenConnect = "connect"
const val screenRegister = "register"
const val screenForgotPassword = "forgotPassword"
const val screenProfile = "profile"
const val screenChangePassword = "changePassword"
const val screenChangeData = "changeData"
const val screenGamification = "gamification"
const val screenDeleteAccount = "deleteAccount"


//Host for the User view, which contains Connect, Register, Profile, change password
@Composable
fun UserHost(
    layout: Layout,
    openDrawer: () -> Unit,
    icon: String?,
    goToDetailScreen: (String, DetailType) -> Unit,
    onBackPressed: () -> Unit,
    modules: Modules?,
    pushEntity: String?,
    pushId: String?,
    items: List<Item>,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isGamificationEnable: Boolean,
) {
    // sub navigation controller for User screen
    val userNavController = rememberNavController()

    // The snackbarHostState inside this state is shared by two sides: SnackBarHost reads and
    // dismisses the current snackbar, while the showSnackbar lambda below posts new ones into it.
    val scaffoldState = rememberScaffoldState()
    // Snackbar coroutine scope
    val coroutineScope = rememberCoroutineScope()

    /**
     * Scaffold for User screen with SnackBar
     */
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackBarHost(
                hostState = scaffoldState.snackbarHostState,
                onDismiss = { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // The showSnackbar lambda wraps the call in coroutineScope.launch, so screens can
                // raise a snackbar from ordinary click handlers without a coroutine of their own;
                // the scope comes from rememberCoroutineScope and is cancelled when UserHost
                // leaves composition.
                UserNavGraph(
                    userNavController,
                    openDrawer,
                    icon,
                    layout,
                    showSnackbar = { type, message ->
                        coroutineScope.launch {
                            // Passes the SnackBarType through with the message so the custom
                            // SnackBarHost above can style the snackbar by type.
                            scaffoldState.snackbarHostState.showSnackBar(
                                type = type,
                                message = message
                            )
                        }
                    },
                    goToDetailScreen,
                    onBackPressed,
                    modules,
                    pushEntity,
                    pushId,
                    items,
                    onChildDestinationClicked,
                    defaultLang,
                    isGamificationEnable
                )
            }
        }
    )
}

//Nav graph for the User view,
//Here we have the subscreens
//Used by UserHost
@Composable
fun UserNavGraph(
    navController: NavHostController,
    openDrawer: () -> Unit,
    icon: String?,
    layout: Layout,
    showSnackbar: (snackBarType: SnackBarType, message: String) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    onBackPressed: () -> Unit,
    modules: Modules?,
    pushEntity: String?,
    pushId: String?,
    items: List<Item>,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isGamificationEnable: Boolean,
) {
    // With startDestination set to screenConnect, the nested back stack starts as [connect] each
    // time this NavHost is first composed.
    NavHost(
        navController = navController,
        startDestination = screenConnect,
        modifier = Modifier.fillMaxSize()
    ) {
        // 1st screen in User tab: Connect Page
        composable(
            screenConnect,
        ) {
            // Back on the connect page is handed to the caller's onBackPressed rather than left to
            // the nested controller, so pressing back leaves the user area as a whole.
            BackHandler(
                onBack = { onBackPressed() }
            )
            //Connect screen
            ConnectionScreen(
                layout = layout,
                openDrawer = openDrawer,
                imageUrl = icon,
                onClickRegister = {
                    navController.navigate(
                        screenRegister,
                    )
                },
                onClickForgotPassword = {
                    navController.navigate(
                        screenForgotPassword,
                    )
                }, onLogged = {
                    navController.navigate(
                        screenProfile,
                    )
                },
                showSnackBar = showSnackbar
            )
        }

        // 2nd screen in User tab: Register Page
        composable(
            screenRegister,
        ) {
            // On success the register entry is popped before profile is pushed, so the stack goes
            // [connect, register] to [connect] to [connect, profile] and register cannot be
            // reached again with back; returning to connect only pops.
            RegisterMainScreen(
                picture = icon,
                onClickConnect = {
                    navController.popBackStack()
                },
                onRegistered = {
                    navController.popBackStack()
                    navController.navigate(
                        screenProfile,
                    )
                },
                showSnackbar = showSnackbar,
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = {
                    navController.popBackStack()
                }
            )
        }
        // 3rd screen in User tab: Forgot Password Page
        composable(
            screenForgotPassword,
        ) {
            // Both a sent request and the back arrow pop this entry, returning to whatever lies
            // below it, which is the connect page when it is reached from there.
            ForgotPasswordMainScreen(
                showSnackbar = showSnackbar,
                onSended = {
                    navController.popBackStack()
                },
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = {
                    navController.popBackStack()
                }
            )
        }

        // 4th screen in User tab: Profile Page
        composable(
            screenProfile,
        ) {
            // After login the stack is [connect, profile], so without this handler back would pop
            // to the connect page; routing it to onBackPressed keeps the signed-in user from
            // landing on the login form.
            BackHandler(
                onBack = { onBackPressed() }
            )
            // Every child action pushes a route on top of profile; logout also pushes
            // screenConnect instead of popping, so after login and logout the stack reads
            // [connect, profile, connect], and connect's own BackHandler then decides what back
            // does.
            ProfileScreen(
                onLogout = {
                    navController.navigate(
                        screenConnect,
                    )
                },
                layout = layout,
                openDrawer = openDrawer,
                onClickChangePassword = {
                    navController.navigate(
                        screenChangePassword,
                    )
                },
                onClickChangeData = {
                    navController.navigate(
                        screenChangeData,
                    )
                },
                onClickDeleteAccount = {
                    navController.navigate(
                        screenDeleteAccount,
                    )
                },
                onClickGamification = {
                    navController.navigate(
                        screenGamification,
                    )
                },
                showSnackBar = showSnackbar,
                pushEntity = pushEntity,
                items = items,
                onChildDestinationClicked = onChildDestinationClicked,
                defaultLang = defaultLang,
                isGamificationEnable = isGamificationEnable
            )
        }

        // 5th screen in User tab: Change Password Page
        composable(
            screenChangePassword,
        ) {
            // The back callback and the top bar's burger callback both pop this entry, so either
            // one leads back to the entry below, profile when opened from there.
            ChangePasswordMainScreen(
                showSnackbar = showSnackbar,
                onBack = {
                    navController.popBackStack()
                },
                layout = layout,
                openDrawer = openDrawer,
                onBurgerClick = {
                    navController.popBackStack()
                },
            )
        }

        // 6th screen in User tab: Change data Page
        composable(
            screenChangeData
        ) {
            // ChangeDataMainScreen draws no bar of its own here, so this Column stacks a
            // MenuAppBar on top and the form below it, both aligned to the top start.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Resolved through stringResource during composition, so the bar title follows the
                // current locale and refreshes on configuration change.
                val title = stringResource(R.string.profile_update_information)
                MenuAppBar(
                    title = title,
                    layout = layout,
                    openDrawer = openDrawer,
                    onBackNavigationClick = {
                        navController.popBackStack()
                    },
                )

                // Once the data is saved the entry is popped, returning to the screen below, which
                // matches what the bar's back arrow does.
                ChangeDataMainScreen(
                    showSnackBar = showSnackbar,
                    onDataChanged = { navController.popBackStack() }
                )
            }
        }

        // 7th screen in User tab: Gamification progress Page
        composable(
            screenGamification
        ) {
            // The title is resolved here and passed along with isChildren = true, so
            // GamificationScreen draws the bar itself with a back arrow that pops back to Profile.
            val title = stringResource(R.string.profile_your_progress)
            GamificationScreen(
                title = title,
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = {
                    navController.popBackStack()
                },
                isChildren = true
            )
        }

        // 8th screen in User tab: delete account Page
        composable(
            screenDeleteAccount
        ) {
            // A deleted account pushes screenConnect on top rather than clearing the stack, e.g.
            // [connect, profile, deleteAccount, connect]; since connect sends back presses to
            // onBackPressed, those older entries are not reached by back from there.
            DeleteAccountScreen(
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = {
                    navController.popBackStack()
                },
                onAccountDeleted = {
                    navController.navigate(
                        screenConnect,
                    )
                }
            )
        }
    }
}
