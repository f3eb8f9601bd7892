/*
 * Shows the user's profile in Compose. ProfileScreen collects the profile and gamification states
 * from ProfilViewModel, starts the side effects, and renders a loading, loaded or error view
 * depending on the profile state. In the loaded case it chains two activity-result launchers, so
 * that a picked picture is cropped and then handed to the view model. LoadedProfileScreen draws a
 * coloured band, a rounded sheet over it, an avatar on their boundary, the name, the email and a
 * lazy list of cells built by LazyListScope extensions. The logout-dialog flag is held in
 * ProfileScreen and is changed by the top-bar icon and by the dialog's buttons.
 */
package fr.velnerel.template.ui.user.profil

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.ext.value
import fr.velnerel.template.model.TopAppBarResIcon
import fr.velnerel.template.platinium.NotificationGroup
import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.AskPicture
import fr.velnerel.template.utils.AskPictureParams
import fr.velnerel.template.utils.AskPictureResult
import fr.velnerel.template.utils.createImageFile
import fr.velnerel.template.utils.CropPicture
import fr.velnerel.template.utils.getText
import fr.velnerel.template.ui.gamification.GamificationBadgePointsComponent
import fr.velnerel.template.data.vo.Achievement
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.util.Locale

/**
 * Owns the logout-dialog flag and the picture launchers, and maps view model state to a view.
 * Every callback apart from logout, photo change and retry is passed straight through to
 * LoadedProfileScreen.
 */
@Composable
fun ProfileScreen(
    onLogout: () -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickChangeData: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onClickGamification: () -> Unit,
    showSnackBar: (snackBarType: SnackBarType, message: String) -> Unit,
    pushEntity: String?,
    items: List<Item>,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isGamificationEnable: Boolean,
    model: ProfilViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function each time the view model publishes a new State,
    // which re-runs the when block below.
    val state: ProfilViewModel.State by model.state.collectAsState()
    val gamificationState: ProfilViewModel.GamificationState by model.gamificationState.collectAsState()
    // remember keeps the flag across recompositions. It is set to true by the top-bar icon and
    // reset through setIsLogoutDialog from the dialog.
    var isLogoutDialog by remember { mutableStateOf(false) }

    // The logout icon only opens the confirmation dialog. Logging out happens later, through the
    // dialog's confirm button.
    val icons = mutableListOf(TopAppBarResIcon(R.drawable.icon_logout_resgen) {
        isLogoutDialog = true
    })

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on pushEntity, so this runs again whenever the push value changes. It navigates only
    // when the value matches the REPORT group and the manager says the push has not been opened
    // yet. It then opens the first item whose component is REPORT_DEFAULT. If no item matches,
    // nothing happens.
    LaunchedEffect(pushEntity) {
        if (pushEntity == NotificationGroup.REPORT.value && !model.platiniumManager.isPushOpened) {
            items.find { it.component == ComponentName.REPORT_DEFAULT }?.let {
                onChildDestinationClicked(it)
            }
        }
    }

    // Keyed on the model, so this block starts once per view model instance and not on every
    // recomposition.
    LaunchedEffect(model) {
        // launchIn runs this collection in its own coroutine from the composition scope. Without
        // that, the collectLatest below, which suspends while it collects, would leave logout
        // events unobserved.
        model.logoutEvent.onEach { onLogout() }.launchIn(scope)
        // The icons are registered before collectLatest starts, because code placed after that
        // call runs only once the snack-bar flow completes.
        model.topAppBarIconManager.changeIcons(icons)
        model.snackBarState.collectLatest { message ->
            val text = when (message) {
                ProfilViewModel.SnackBarState.NetworkError -> R.string.error_network
                ProfilViewModel.SnackBarState.ProfilePictureError -> R.string.error_generic
            }
            // Both messages are shown with the Error snack-bar type. The resource id is resolved
            // to text with the current context.
            showSnackBar(SnackBarType.Error, context.getString(text))
        }
    }


    // Each state draws a different view. Loading shows a spinner screen, Loaded shows the full
    // profile, and Error shows only a retry button.
    when (state) {
        ProfilViewModel.State.Loading -> LoadingScreen()
        is ProfilViewModel.State.Loaded -> {
            // The crop step comes second in the picture flow. A cropped file is sent to the view
            // model, while a null file, for example after cancelling, is only logged.
            val cropPictureContract = CropPicture()
            val pictureCropLauncher = rememberLauncherForActivityResult(cropPictureContract) { file ->
                file?.let {
                    model.sendPicture(file)
                } ?: Timber.e("couldn't crop picture, file is null")
            }
            val askPictureContract = AskPicture()
            // The first step picks or captures a picture. A PictureResult with a file starts the
            // crop launcher with that file. A PictureResult without a file is ignored silently,
            // and a null result is logged as a warning.
            val pictureLauncherResult = rememberLauncherForActivityResult(askPictureContract) { result ->
                when (result) {
                    is AskPictureResult.PictureResult -> {
                        result.pickedFile?.let {
                            pictureCropLauncher.launch(it)
                        }
                    }

                    null -> {
                        Timber.w("no uri found")
                    }
                }
            }
            // The photo callback creates a new image file, stores its absolute path on the model,
            // and then launches the picker with that file. The gamification cell is enabled only
            // when both conditions hold: for example, a true flag while gamificationState is still
            // loading gives false.
            LoadedProfileScreen(
                user = (state as ProfilViewModel.State.Loaded).user,
                onClickLogout = { model.logout() },
                layout = layout,
                openDrawer = openDrawer,
                onClickChangePassword = onClickChangePassword,
                onClickChangeData = onClickChangeData,
                onClickDeleteAccount = onClickDeleteAccount,
                onClickChangePhoto = {
                    val photoFile = createImageFile(context)
                    model.currentPhotoPath = photoFile.absolutePath
                    pictureLauncherResult.launch(AskPictureParams(photoFile))
                },
                onClickGamification = onClickGamification,
                isLogoutDialog = isLogoutDialog,
                setIsLogoutDialog = {
                    isLogoutDialog = it
                },
                items = items,
                onChildDestinationClicked = onChildDestinationClicked,
                defaultLang = defaultLang,
                isGamificationEnable = (isGamificationEnable && gamificationState is ProfilViewModel.GamificationState.Loaded),
                gamificationState = gamificationState
            )
        }

        // Tapping the button calls retry, and the view model is then expected to publish a new
        // State that replaces this view.
        ProfilViewModel.State.Error -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    onClick = { model.retry() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary300
                    )
                ) {
                    // The button label comes from the shared RetryText composable.
                    RetryText()
                }
            }
        }
    }
}


/**
 * Purely presentational. All actions go out through callbacks, and the logout dialog's visibility
 * is hoisted through isLogoutDialog and setIsLogoutDialog.
 */
@Composable
fun LoadedProfileScreen(
    user: User,
    onClickLogout: () -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickChangeData: () -> Unit,
    onClickDeleteAccount: () -> Unit,
    onClickChangePhoto: () -> Unit,
    onClickGamification: () -> Unit,
    isLogoutDialog: Boolean,
    setIsLogoutDialog: (Boolean) -> Unit,
    items: List<Item>,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isGamificationEnable: Boolean,
    gamificationState: ProfilViewModel.GamificationState,
) {

    val context = LocalContext.current

    // A single drawable serves as placeholder, error and fallback, so a loading, failed or null
    // picture URL all show the same avatar. allowRgb565 lets Coil decode into a lower-memory
    // bitmap config.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(user.picture)
            .allowRgb565(true)
            .placeholder(R.drawable.avatar_placeholder_resgen)
            .error(R.drawable.avatar_placeholder_resgen)
            .fallback(R.drawable.avatar_placeholder_resgen)
            .build()
    )

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // One reference per constrained element. The vertical chain is menu band, header sheet,
        // picture, name, email and list.
        val (
            menu,
            header,
            picture,
            firstName,
            email,
            list
        ) = createRefs()

        // The top band fills 30% of the height. It is white when the navigation style is LIGHT and
        // navBackground otherwise, which includes a null navigation.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.3f)
                .fillMaxWidth()
                .background(if (layout.navigation?.style == NavigationStyle.LIGHT) Color.White else AppTheme.colors.navBackground)
                .constrainAs(menu) {
                    top.linkTo(parent.top)
                }
        ) {
            // The app bar is pinned to the top-start of the band and only takes the height it
            // needs.
            MenuAppBar(
                title = stringResource(R.string.profile_title),
                layout = layout,
                openDrawer = openDrawer,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top)
                    .align(Alignment.TopStart)
            )
        }

        // The sheet is anchored to the bottom and fills 75% of the height. Since 30% + 75% = 105%,
        // it overlaps the band by 5% of the height, and its rounded top corners sit over the
        // band's colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(header) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxHeight(0.75f)
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = 50.dp, topEnd = 50.dp)
                )
        )

        // The circle is 150dp across, and its 10dp padding leaves a ring in the background colour
        // around the photo or initials.
        Box(
            modifier = Modifier
                .constrainAs(picture) {
                    // Top and bottom both link to header.top, so the picture straddles that line.
                    top.linkTo(header.top)
                    bottom.linkTo(header.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(150.dp)
                .background(color = AppTheme.colors.background, shape = CircleShape)
                .padding(10.dp)
        ) {
            // Both a null and a blank picture URL lead to the initials branch instead of the
            // image.
            if (user.picture.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(AppTheme.colors.navBackground),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text joins the first letter of each name and uppercases it with the
                    // default locale. For example, firstname "anna" with a null lastname gives
                    // "A", and two null names give an empty text.
                    Text(
                        text = "${user.firstname?.firstOrNull() ?: ""}${user.lastname?.firstOrNull() ?: ""}".uppercase(
                            Locale.getDefault()
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTheme.typography.h2,
                        color = AppTheme.colors.onPrimary,
                        fontSize = 50.sp,
                    )
                }
            } else {
                // Crop scaling fills the circle without distortion, and the edges that overflow
                // are clipped by CircleShape.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            shape = CircleShape
                        ),
                    contentScale = ContentScale.Crop
                )
            }

            // The camera button is aligned to the bottom end of the avatar box, and it starts the
            // pick-then-crop flow set up in ProfileScreen.
            IconButton(
                onClick = onClickChangePhoto,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(35.dp)
                    .border(1.dp, AppTheme.colors.background, CircleShape)
                    .background(color = AppTheme.colors.navBackground)
                    .align(Alignment.BottomEnd)
            ) {
                CameraIcon()
            }
        }


        // The space is always inserted. Two null names therefore render as a single space, and one
        // null name leaves a leading or trailing space.
        Text(
            text = "${user.firstname ?: ""} ${user.lastname ?: ""}",
            modifier = Modifier.constrainAs(firstName) {
                top.linkTo(picture.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            style = AppTheme.typography.h2
        )

        // A null email renders as empty text, so the list below still has an anchor to link to.
        Text(
            text = user.email ?: "",
            modifier = Modifier.constrainAs(email) {
                top.linkTo(firstName.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.Gray,
            style = AppTheme.typography.body2
        )


        // Placed below the email and limited to 60% of the height. Cells are added in this order:
        // gamification, information, the items of the activities section, version.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.6f)
                .constrainAs(list) {
                    // The list starts 10dp below the email, and the padding applied after the
                    // constraint insets its content by 30dp on every side.
                    top.linkTo(email.bottom, margin = 10.dp)
                }
                .padding(30.dp)
        ) {
            // The gamification cell is added only when the caller enabled it. gamificationCell
            // also checks the Loaded state itself.
            if (isGamificationEnable) {
                gamificationCell(gamificationState, onClickGamification)
            }
            informationCell(onClickChangePassword, onClickChangeData, onClickDeleteAccount)
            // One cell per item, showing its title in defaultLang and reporting clicks with that item.
            items(items, key = { it.id }) { item ->
                ProfileCell(item.title.getText(defaultLang)) { onChildDestinationClicked(item) }
            }
            appVersionCell()
        }
    }


    // The dialog is drawn outside the ConstraintLayout and stays visible while the hoisted flag is
    // true.
    if (isLogoutDialog) {
        ConfirmLogoutDialog(
            onLogout = onClickLogout,
            hideDialog = { setIsLogoutDialog(false) }
        )
    }
}

/**
 * Adds one list item only when the state is Loaded. In any other state it adds nothing, so the
 * list starts with the information cell.
 */
private fun LazyListScope.gamificationCell(
    gamificationState: ProfilViewModel.GamificationState,
    onClick: () -> Unit,
) {
    if (gamificationState is ProfilViewModel.GamificationState.Loaded) {
        val achievement = gamificationState.achievement
        val level = gamificationState.level

        // The whole card is one Button, so a tap anywhere on the level badge or the text calls
        // onClick.
        item {
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(Color.White),
            ) {
                GamificationContent(level, achievement)
            }
        }
    }

}

/**
 * Adds the version text as the last item of the list.
 */
private fun LazyListScope.appVersionCell(
) {
    item {
        AppVersionText()
    }
}

/**
 * Puts both section headings and the three account actions into a single lazy item. The activities
 * title comes last, so the caller's items appear directly under it.
 */
private fun LazyListScope.informationCell(
    onClickChangePassword: () -> Unit,
    onClickChangeData: () -> Unit,
    onClickDeleteAccount: () -> Unit,
) {
    item {

        // The heading uses the nuance400 colour and subtitle1 style, which sets it apart from the
        // cells below it.
        Text(
            text = stringResource(R.string.profile_information_section_title),
            color = AppTheme.colors.nuance400,
            style = AppTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(20.dp))

        ProfileCell(
            text = stringResource(R.string.profile_update_information),
            onClick = { onClickChangeData() }
        )
        Spacer(modifier = Modifier.height(10.dp))
        ProfileCell(
            text = stringResource(R.string.profile_update_password),
            onClick = { onClickChangePassword() }
        )
        Spacer(modifier = Modifier.height(10.dp))
        ProfileCell(
            text = stringResource(R.string.profile_delete_account),
            onClick = { onClickDeleteAccount() }
        )

        // The larger 30dp gap separates the information section from the activities heading.
        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(R.string.profile_activities_section_title),
            color = AppTheme.colors.nuance400,
            style = AppTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * A full-width row with the label on the left and an arrow at the far right, pushed apart by
 * SpaceBetween.
 */
@Composable
private fun ProfileCell(
    text: String,
    onClick: () -> Unit
) {
    // clickable comes before padding in the chain, so the 10dp vertical padding counts as part of
    // the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = text,
            color = AppTheme.colors.nuance300,
            style = AppTheme.typography.subtitle2
        )
        Icon(
            painter = painterResource(id = R.drawable.icon_arrow_right_resgen),
            null,
            modifier = Modifier.size(15.dp),
            tint = AppTheme.colors.nuance400
        )
    }
}

/**
 * Dismissing the dialog, or pressing cancel, only hides it. The confirm button hides it first and
 * then calls onLogout, which in this file is the view model's logout.
 */
@Composable
fun ConfirmLogoutDialog(onLogout: () -> Unit, hideDialog: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    // The dialog uses the primary300 background, the same colour as its two buttons, and the 12dp
    // corner shape above.
    AlertDialog(
        onDismissRequest = { hideDialog() },
        shape = shape,
        backgroundColor = AppTheme.colors.primary300,
        title = {
            LogoutTitle()
        },
        text = {
            LogoutConfirmMessage()
        },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only calls hideDialog, which in this file sets the hoisted flag back to
                // false.
                Button(
                    onClick = {
                        hideDialog()
                    },
                    shape = CircleShape,
                    border = BorderStroke(1.dp, AppTheme.colors.background),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary300
                    )
                ) {
                    CancelText()
                }
                Spacer(
                    modifier = Modifier.width(10.dp)
                )
                // Both buttons share the same style, and only their callbacks differ.
                Button(
                    onClick = {
                        hideDialog()
                        onLogout()
                    },
                    shape = CircleShape,
                    border = BorderStroke(1.dp, AppTheme.colors.background),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.primary300
                    )
                ) {
                    LogoutText()
                }
            }
        }
    )
}

/**
 * Content of the gamification cell: the badge of the user's level, then the progress title and the
 * name of the achievement reached.
 */
@Composable
private fun GamificationContent(level: Int, achievement: Achievement) {
    // weight(1f) gives the text column all remaining width, which pushes the arrow icon to the
    // right edge of the card.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge takes only the level number from the Loaded state.
        GamificationBadgePointsComponent(levelNumber = level)
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.profile_your_progress),
                color = AppTheme.colors.nuance400,
                style = AppTheme.typography.subtitle1
            )
            // A null achievement name shows as empty text under the progress title.
            Text(
                text = achievement.name ?: "",
                color = AppTheme.colors.nuance300,
                style = AppTheme.typography.subtitle2
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.icon_arrow_right_resgen),
            null,
            modifier = Modifier.size(15.dp),
            tint = AppTheme.colors.nuance400
        )
    }
}
