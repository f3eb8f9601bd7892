/*
 * Renders the detail page of a point, trail or news item: a top bar, a scrolling body with a
 * header and tabbed pages, floating comment or navigation buttons, and confirmation dialogs.
 * DetailScreen reads DetailViewModel state and builds the list of pages: description always, map
 * for points and trails, comments when enabled. It then hands that list and the view-model
 * callbacks down through DetailLayout and ContentLayer to ViewPager. Comment actions come back as
 * CommentEvent values; each one closes the comment editor, then either reloads the item and opens
 * a dialog, or shows an error snackbar. The isCommenting and currentPage states are created here
 * and shared with all the layers below.
 */
package fr.velnerel.template.ui.detail

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.vo.Detail
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.detail.subScreens.DetailCommentScreen
import fr.velnerel.template.ui.detail.subScreens.DetailScreenDescription
import fr.velnerel.template.ui.detail.subScreens.DetailScreenMap
import fr.velnerel.template.ui.detail.subScreens.CommentButton
import fr.velnerel.template.ui.detail.subScreens.MapGoToButton
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Corner radius in dp for the confirmation dialog's rounded shape.
 */
const val cornerRadius = 12

/**
 * Entry composable for the detail page. Nothing is drawn inside the scaffold until
 * detailScreenState is DetailState.Loaded. Before that, only the themed background and the
 * snackbar host are shown. The mapbox token and component may be null; in that case the map page
 * stays blank. commentEnable adds the comments tab, and favoriteEnable shows the favourite
 * buttons. mapViewModel is passed unchanged to the map subscreens.
 */
@Composable
fun DetailScreen(
    parameters: Detail,
    mapboxToken: String?,
    mapboxComponent: MapComponent?,
    commentEnable: Boolean,
    favoriteEnable: Boolean,
    style: NavigationStyle?,
    openConnectionSheet: () -> Unit,
    onBackPressed: () -> Unit,
    viewModel: DetailViewModel = hiltViewModel(),
    mapViewModel: MapViewModel
) {
    val context = LocalContext.current
    // Built again on every recomposition, always starting with the description page (role 0).
    // Roles 1 and 2 are appended below, so the list order is always description, map, comments.
    // For example, a news item with comments enabled gives roles [0, 2].
    val pages = mutableListOf<PageDetail>(PageDetail(R.string.detail_description, 0))
    // True while the comment form is open. It is shared with ContentLayer and the comment screen,
    // and it is reset here whenever a comment event arrives.
    val isCommenting = remember { mutableStateOf(false) }
    // Pager position of the last tapped tab. DetailLayout uses it as the initial page of its pager
    // state.
    val currentPage = remember { mutableStateOf(0) }
    var isFavorite by remember { mutableStateOf(false) }
    // Delegated read of the view model's trail objects, which initTrailObjects fills for trails.
    // Nothing is passed down until that happens.
    val trailsObjects by remember { viewModel.trailsObjects }
    val screenState by viewModel.detailScreenState.collectAsState()
    // Starts as null, so loggedUserId is null and the comment button opens the connection sheet
    // until a user is emitted.
    val connectedUser by viewModel.connectedUser.collectAsState(initial = null)
    val scaffoldState = rememberScaffoldState()

    // Keyed on the view model, so one collector copies each favourite flag into local state, and
    // only the newest value is kept.
    LaunchedEffect(key1 = viewModel) { viewModel.isFavoriteItem.collectLatest { isFavorite = it } }

    val background = AppTheme.colors.background
    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
        SnackBarHost(scaffoldState.snackbarHostState) {
            // Tapping or dismissing through the custom host closes the snackbar that is currently
            // shown, if any.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        }
    }, backgroundColor = background) { _ ->
        if (screenState is DetailState.Loaded) {
            // Each field is read through a separate cast of the same Loaded state. itemTypes may
            // be null and falls back to an empty list, which gives an empty subtitle.
            val detaillableItem = (screenState as DetailState.Loaded).detaillable
            val detaillableTypes = (screenState as DetailState.Loaded).itemTypes ?: emptyList()
            val commentConfig = (screenState as DetailState.Loaded).configComment
            val mapImages = (screenState as DetailState.Loaded).typesImages

            // Only points and trails get a map tab, and only when the detail parameters configure
            // a map. The none check keeps at most one page per role.
            if (detaillableItem is PointWithDetails || detaillableItem is TrailWithDetails) {
                if (parameters.map != null && pages.none { it.index == 1 }) {
                    pages.add(PageDetail(R.string.detail_map, 1))
                }
            }
            // The comments page is added for every item type when comments are enabled, whatever
            // pages came before.
            if (commentEnable && pages.none { it.index == 2 }) {
                pages.add(PageDetail(R.string.detail_comments, 2))
            }

            detaillableItem?.let { item ->
                if (item is TrailWithDetails) {
                    // Keyed on the view model, so trail objects are loaded once for this screen,
                    // not on each recomposition.
                    LaunchedEffect(viewModel) { viewModel.initTrailObjects(item) }
                }
                DetailLayout(
                    detaillable = item,
                    detaillableTypes = detaillableTypes,
                    trailsObjects = trailsObjects,
                    pages = pages,
                    mapboxToken = mapboxToken,
                    mapboxComponent = mapboxComponent,
                    detail = parameters,
                    style = style,
                    details = mapImages,
                    onComment = { comment: String, id: String, feeling: Float?, commentId: String? ->
                        if (commentId == null || viewModel.putComment(comment, id, feeling, commentId) == null) {
                            // Runs when no comment id is given, meaning a new comment. It also
                            // runs when putComment returns null for an edit, so a failed update
                            // path falls back to posting the text as a new comment.
                            viewModel.postComment(comment, id, feeling)
                        }},
                    loggedUserId = connectedUser?.id,
                    onClickDeleteComment = viewModel::deleteComment,
                    isCommenting = isCommenting,
                    currentPage = currentPage,
                    multiCommentEnabled = commentConfig?.multiComment == true,
                    onFavoriteDetaillable = viewModel::favorite,
                    isFavorite = isFavorite,
                    displayFavoriteButton = favoriteEnable,
                    openConnectionSheet = openConnectionSheet,
                    onBackPressed = onBackPressed,
                    mapViewModel = mapViewModel
                )
            }
        }
    }

    // One flag per success dialog. The collector below sets them, and each dialog clears its own
    // flag when closed.
    var showDialogCommentPosted by remember { mutableStateOf(false) }
    var showDialogCommentPostedWithoutValidation by remember { mutableStateOf(false) }
    var showDialogCommentUpdated by remember { mutableStateOf(false) }
    var showDialogCommentDeleted by remember { mutableStateOf(false) }

    LaunchedEffect(key1 = viewModel) {
        viewModel.commentEvent.collectLatest {
            // Any comment event, success or refusal, closes the comment form first.
            isCommenting.value = false
            // A change reloads the item, so its comment list shows it; a refused comment gives a
            // snackbar.
            when (it) {
                is CommentEvent.CommentPosted -> {
                    showDialogCommentPosted = true
                    viewModel.refresh()
                }
                is CommentEvent.CommentPostedWithoutValidation -> {
                    showDialogCommentPostedWithoutValidation = true
                    viewModel.refresh()
                }
                is CommentEvent.CommentUpdated -> {
                    showDialogCommentUpdated = true
                    viewModel.refresh()
                }
                is CommentEvent.CommentDeleted -> {
                    showDialogCommentDeleted = true
                    viewModel.refresh()
                }
                is CommentEvent.CommentNoteNeeded -> scaffoldState.snackbarHostState
                    .showSnackBar(SnackBarType.Error, context.getString(R.string.comments_rate_mandatory_message))
                is CommentEvent.CommentTextNeeded -> scaffoldState.snackbarHostState
                    .showSnackBar(SnackBarType.Error, context.getString(R.string.comments_mandatory_message))
                is CommentEvent.CommentAlreadyExist -> scaffoldState.snackbarHostState
                    .showSnackBar(SnackBarType.Error, context.getString(R.string.comments_already_exist))
                is CommentEvent.CommentError -> scaffoldState.snackbarHostState
                    .showSnackBar(SnackBarType.Error, context.getString(R.string.error_generic))
            }
        }
    }

    when{
        // Only the first true flag in this order is shown: posted, posted without validation,
        // updated, deleted. If two were set, the next dialog appears once the first is dismissed.
        showDialogCommentPosted -> ConfirmCommentDialog({ showDialogCommentPosted = it }, stringResource(R.string.comments_add_success_message))
        showDialogCommentPostedWithoutValidation -> ConfirmCommentDialog({ showDialogCommentPostedWithoutValidation =  it }, stringResource(R.string.comments_add_without_validation_success_message))
        showDialogCommentUpdated -> ConfirmCommentDialog({ showDialogCommentUpdated = it }, stringResource(R.string.comments_modify_success_message))
        showDialogCommentDeleted -> ConfirmCommentDialog({ showDialogCommentDeleted = it }, stringResource(R.string.comments_deleted_success_message))
    }
}

/**
 * A tab entry. title is a string resource id. index is the page's role, not its position: 0 is
 * description, 1 is map, 2 is comments.
 */
data class PageDetail(val title: Int, val index: Int)

/**
 * Stacks the scrolling content, a top bar that fades in with scrolling, and a floating back
 * button. The content and the bar share one ScrollState. The pager state starts on the page stored
 * in currentPage.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun DetailLayout(
    detaillable: Detaillable,
    detaillableTypes: List<Type>,
    trailsObjects: TrailsObjects?,
    pages: List<PageDetail>,
    mapboxToken: String?,
    mapboxComponent: MapComponent?,
    detail: Detail,
    style: NavigationStyle?,
    details: HashMap<String, Bitmap>,
    onComment: (String, String, Float?, String?) -> Unit,
    loggedUserId: String?,
    onClickDeleteComment: (String, String) -> Unit,
    isCommenting: MutableState<Boolean>,
    currentPage: MutableState<Int>,
    multiCommentEnabled: Boolean,
    onFavoriteDetaillable: (Detaillable) -> Unit,
    isFavorite: Boolean,
    displayFavoriteButton: Boolean,
    openConnectionSheet: () -> Unit,
    onBackPressed: () -> Unit,
    mapViewModel: MapViewModel
) {
    val scrollState = rememberScrollState()
    /**
     * The initial page comes from currentPage, which holds the last tapped tab. This is read only
     * when the state is first remembered.
     */
    val pagerState = rememberPagerState(currentPage.value)

    /**
     * Type names are joined with " - " and upper-cased with the root locale, so the result does
     * not depend on the device language. A null name becomes empty. For example, names "Hiking"
     * and null give "HIKING - ".
     */
    val subtitle = detaillableTypes.joinToString(" - ") { it.name ?: "" }.uppercase(Locale.ROOT)

    ConstraintLayout(
        Modifier
            .fillMaxSize(),
    ) {
        // Three references: the top bar, the body and the back button shown while scrolled to the
        // top.
        val (topBar, content, backButton) = createRefs()

        // Declared first, so the bar and the back button declared after it are drawn above it.
        ContentLayer(
            scrollState = scrollState,
            detaillableItem = detaillable,
            trailsObjects = trailsObjects,
            subtitle = subtitle,
            pagerState = pagerState,
            pages = pages,
            mapboxToken = mapboxToken,
            mapboxComponent = mapboxComponent,
            detaillableTypes = detaillableTypes,
            parameters = detail,
            mapImages = details,
            onComment = onComment,
            loggedUserId = loggedUserId,
            onClickDeleteComment = onClickDeleteComment,
            isCommenting = isCommenting,
            currentPage = currentPage,
            multiCommentEnabled = multiCommentEnabled,
            onFavoriteDetaillable = onFavoriteDetaillable,
            isFavorite = isFavorite,
            displayFavoriteButton = displayFavoriteButton,
            openConnectionSheet = openConnectionSheet,
            modifier = Modifier.constrainAs(content) {
                // Pinned to both the top and the bottom of the parent, so the body spans the full
                // height behind the top bar.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            mapViewModel = mapViewModel
        )

        TopBar(
            modifier = Modifier
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                }
                // The bar stays hidden while the content is scrolled to the top
                .graphicsLayer {
                    // This is a switch, not a fade: one scrolled pixel makes the bar fully opaque.
                    alpha = if (scrollState.value == 0) 0f else 1f
                },
            detail = detail,
            point = detaillable,
            style = style,
            onBackPressed = onBackPressed,
            isFavorite = isFavorite,
            displayFavoriteButton = displayFavoriteButton,
            onFavoriteDetaillable = onFavoriteDetaillable
        )

        // Shown only at scroll position 0, while the top bar is invisible. It then stands in for
        // the bar's back icon over a translucent white circle.
        if (scrollState.value == 0) {
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier
                    .constrainAs(backButton) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.4f))
            ) {
                Icon(painterResource(R.drawable.icon_back_resgen), contentDescription = null)
            }
        }
    }
 }

/**
 * App bar with the item name on one ellipsized line, a back icon, and optional share and favourite
 * actions. It is coloured by navigation style: LIGHT gives a white bar with themed icons. Any
 * other style, including null, gives a primary-coloured bar with white icons and title.
 */
@Composable
private fun TopBar(
    modifier: Modifier,
    detail: Detail,
    point: Detaillable,
    style: NavigationStyle?,
    onBackPressed: () -> Unit,
    isFavorite: Boolean,
    displayFavoriteButton: Boolean,
    onFavoriteDetaillable: (Detaillable) -> Unit
) {
    val context = LocalContext.current

    val iconsColor = if (style == NavigationStyle.LIGHT) AppTheme.colors.secondary300 else Color.White
    // A filled heart when the item is a favourite, an empty heart otherwise.
    val icon = if (isFavorite) R.drawable.icon_favorite_filled_heart_resgen else R.drawable.icon_favorite_empty_heart_resgen
    val titleColor = if (style == NavigationStyle.LIGHT) AppTheme.colors.primary300 else AppTheme.colors.onPrimary
    val backgroundColor = if (style == NavigationStyle.LIGHT) Color.White else AppTheme.colors.primary300

    TopAppBar(
        title = {
             Text(
                text = point.name,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.h2
            )
        },
        modifier = modifier,
        navigationIcon = {
             IconButton(onClick = { onBackPressed.invoke() }) {
                Icon(
                    painterResource(R.drawable.icon_back_resgen),
                    contentDescription = null,
                    tint = if (style == NavigationStyle.LIGHT) AppTheme.colors.secondary300 else Color.White
                )
            }
        },
        actions = {
             if (detail.share == true) {
                // Shown only when the detail parameters set share to true; a null value hides it.
                // The intent built by sharePoint is started from the current context.
                IconButton(onClick = { sharePoint(point) { context.startActivity(it) } }) {
                    Icon(painterResource(R.drawable.icon_share_resgen), contentDescription = null, tint = iconsColor)
                }
            }
            if (displayFavoriteButton) {
                // The item is handed to the favourite callback. The icon changes once the new flag
                // arrives through isFavoriteItem.
                IconButton(onClick = { onFavoriteDetaillable.invoke(point) }) {
                    Icon(painterResource(icon), contentDescription = null, tint = iconsColor)
                }
            }
        },
        backgroundColor = backgroundColor
    )

}

/**
 * A floating-button variant of the share and favourite actions, centred in a row with 8dp padding.
 * Each button is shown only when its own flag is true. The favourite icon follows isFavorite the
 * same way as in the top bar.
 */
@Composable
internal fun ActionButtons(
    detailShareEnabled: Boolean,
    displayFavoriteButton: Boolean,
    onFavoriteDetaillable: (Detaillable) -> Unit,
    modifier: Modifier,
    detaillableItem: Detaillable,
    isFavorite: Boolean
) {
    val context = LocalContext.current
    val icon =
        if (isFavorite) {
            R.drawable.icon_favorite_filled_heart_resgen
        } else {
            R.drawable.icon_favorite_empty_heart_resgen
        }
    Row(
        modifier = modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
          if (detailShareEnabled) {
              FloatingActionButton(
                  onClick = { sharePoint(detaillableItem) { context.startActivity(it) } },
                  modifier = Modifier.size(60.dp),
                  backgroundColor = AppTheme.colors.onSecondary
              ) {
                  Icon(painterResource(R.drawable.icon_share_resgen), contentDescription = null)
              }
          }
        // The spacers are always laid out, even when a button is hidden. With both buttons the row
        // reads: share, 16dp gap, favourite, 20dp gap.
        Spacer(modifier = Modifier.width(16.dp))
           if (displayFavoriteButton) {
              FloatingActionButton(
                  onClick = { onFavoriteDetaillable(detaillableItem) },
                  modifier = Modifier.size(60.dp),
                  backgroundColor = AppTheme.colors.onSecondary) {
                  Icon(painterResource(icon), contentDescription = null, tint = AppTheme.colors.secondary300)
              }
          }
        Spacer(modifier = Modifier.width(20.dp))
    }
}

/**
 * Hosts the scrolling body and the floating button of the current tab inside a BoxWithConstraints.
 * The box's constraints are passed on to the body, and the buttons are aligned to its bottom-end
 * corner. The comment to edit is held here, so the comment button and the comment screen share it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ContentLayer(
    scrollState: ScrollState,
    detaillableItem: Detaillable,
    trailsObjects: TrailsObjects?,
    subtitle: String,
    pagerState: PagerState,
    pages: List<PageDetail>,
    mapboxToken: String?,
    mapboxComponent: MapComponent?,
    detaillableTypes: List<Type>,
    parameters: Detail,
    mapImages: HashMap<String, Bitmap>,
    onComment: (String, String, Float?, String?) -> Unit,
    loggedUserId: String?,
    onClickDeleteComment: (String, String) -> Unit,
    isCommenting: MutableState<Boolean>,
    currentPage: MutableState<Int>,
    multiCommentEnabled: Boolean,
    onFavoriteDetaillable: (Detaillable) -> Unit,
    isFavorite: Boolean,
    displayFavoriteButton: Boolean,
    openConnectionSheet: () -> Unit,
    modifier: Modifier = Modifier,
    mapViewModel: MapViewModel
) {
    // Pages of the image header; the tabs' pager is driven by pagerState.
    val horizontalPagerState = rememberPagerState(0)

    BoxWithConstraints(modifier) {
        // Set when a user with a single allowed comment opens the form while already having a
        // comment. The comment screen then edits it instead of creating another.
        val commentToUpdate = remember { mutableStateOf<Comment?>(null) }
        val context = LocalContext.current

        // Scrolled with the same ScrollState as the top bar's alpha and the back button, so
        // showing or hiding them follows this body's scroll.
        DetailConstraintLayoutContent(
            detaillableItem = detaillableItem,
            scrollState = scrollState,
            horizontalPagerState = horizontalPagerState,
            constraints = this,
            parameters = parameters,
            displayFavoriteButton = displayFavoriteButton,
            onFavoriteDetaillable = onFavoriteDetaillable,
            isFavorite = isFavorite,
            subtitle = subtitle,
            pagerState = pagerState,
            trailsObjects = trailsObjects,
            pages = pages,
            mapboxToken = mapboxToken,
            mapboxComponent = mapboxComponent,
            detaillableTypes = detaillableTypes,
            mapImages = mapImages,
            onComment = onComment,
            loggedUserId = loggedUserId,
            onClickDeleteComment = onClickDeleteComment,
            isCommenting = isCommenting,
            commentToUpdate = commentToUpdate,
            currentPage = currentPage,
            mapViewModel = mapViewModel,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        )
        // The page's role (PageDetail.index) is read, not its position: without a map page the
        // comments are the pager's page 1.
        if (pages[pagerState.currentPage].index == 2 && !isCommenting.value) {
            CommentButton(
                onClick = {
                    if (loggedUserId == null) {
                        openConnectionSheet.invoke()
                    } else {
                        if (multiCommentEnabled) {
                            isCommenting.value = true
                        } else {
                            // Finds the logged user's first comment on this item, or null if there
                            // is none. With null the form starts empty, as for a new comment.
                            val commentAlreadyExists =
                                detaillableItem.comments?.firstOrNull { it.user?.id == loggedUserId }?.comment
                            commentToUpdate.value = commentAlreadyExists
                            isCommenting.value = true
                        }
                    }
                },
                   modifier = Modifier
                      .align(alignment = Alignment.BottomEnd)
                      .padding(end = 20.dp, bottom = 20.dp)
            )
        }
        // The navigation button appears on the description and map pages of a point.
        if (pages[pagerState.currentPage].index <= 1 && detaillableItem is PointWithDetails) {
            MapGoToButton(
                onClick = {
                    openNavigation(detaillableItem) { context.startActivity(it) }
                },
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .padding(end = 20.dp, bottom = 20.dp)
            )
        }
    }
}

/**
 * Draws a tab row when there is more than one page, then a pager with one page per entry. Each
 * page's content is chosen by its role index, not its position. The pager state and the
 * currentPage holder come from the caller, so a tab tap moves the pager and records the position.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ViewPager(
    pagerState: PagerState,
    detaillable: Detaillable,
    trailsObject: TrailsObjects?,
    pages: List<PageDetail>,
    mapboxToken: String?,
    mapboxComponent: MapComponent?,
    detaillableTypes: List<Type>,
    detail: Detail,
    mapImages: HashMap<String, Bitmap>,
    onComment: (String, String, Float?, String?) -> Unit,
    loggedUserId: String?,
    onClickDeleteComment: (String, String) -> Unit,
    isCommenting: MutableState<Boolean>,
    commentToModify: MutableState<Comment?>,
    currentPage: MutableState<Int>,
    modifier: Modifier = Modifier,
    mapViewModel: MapViewModel
) {
    val scope = rememberCoroutineScope()
    // With a single page, which is description only, no tabs are drawn and the pager alone is
    // shown.
    if (pages.size > 1) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = AppTheme.colors.primary300,
            contentColor = AppTheme.colors.onPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
            }
        ) {
            pages.forEachIndexed { index, _ ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // The tapped position is stored only after the scroll animation
                            // finishes, inside the same coroutine.
                            pagerState.animateScrollToPage(index)
                            currentPage.value = index
                        }
                    },
                    text = { Text(stringResource(pages[index].title)) }
                )
            }
        }
    }
    // Pages are aligned to the top, so a short page does not sit in the middle of the pager's
    // height.
    HorizontalPager(
        count = pages.size,
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        when (pages[page].index) {
            0 -> DetailScreenDescription(
                htmlText = detaillable.description,
                customFields = detaillable.customFields?.filterNot { detail.ignoreCustomFieldTags?.contains(it.tag) == true }
                    ?: emptyList(),
                modifier = modifier.padding(bottom = 52.dp),
            )
            // A map page draws a map only when both the token and the component are present;
            // otherwise it is empty. Points pass the item itself, while trails pass the loaded
            // trail objects.
            1 -> when (detaillable) {
                is PointWithDetails -> if (mapboxToken != null && mapboxComponent != null) {
                    DetailScreenMap(
                        component = mapboxComponent,
                        mapboxToken = mapboxToken,
                        detaillableTypes = detaillableTypes,
                        details = detaillable,
                        mapViewModel = mapViewModel
                    )
                }
                is TrailWithDetails -> if (mapboxToken != null && mapboxComponent != null) {
                    DetailScreenMap(
                        component = mapboxComponent,
                        mapboxToken = mapboxToken,
                        detaillableTypes = detaillableTypes,
                        objects = trailsObject,
                        mapViewModel = mapViewModel
                    )
                }
                is NewsWithDetails -> DetailCommentScreen(
                    detaillable = detaillable,
                    onComment = onComment,
                    loggedUserId = loggedUserId,
                    onClickDeleteComment = onClickDeleteComment,
                    isCommenting = isCommenting,
                    commentToModify = commentToModify,
                    modifier = modifier
                )
                else -> {}
            }
            // The comments role always shows the comment screen, with the shared editing state and
            // the comment to modify.
            2 -> DetailCommentScreen(
                detaillable = detaillable,
                onComment = onComment,
                loggedUserId = loggedUserId,
                onClickDeleteComment = onClickDeleteComment,
                isCommenting = isCommenting,
                commentToModify = commentToModify,
                modifier = modifier
            )
        }
    }
}

/**
 * Modal confirmation shown after a comment change. Tapping outside the dialog or its single button
 * both call setShowDialog(false), which clears the caller's flag and removes the dialog.
 */
@Composable
fun ConfirmCommentDialog(setShowDialog: (Boolean) -> Unit, text: String) {
    val shape = RoundedCornerShape(cornerRadius.dp)
    val background = AppTheme.colors.primary300
        AlertDialog(
            onDismissRequest = { setShowDialog(false) },

            title = null,
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same title resource is used for every confirmation. Only the body text
                    // passed in varies.
                    Text(
                        text = stringResource(R.string.comments_add_success_title),
                        color = AppTheme.colors.onPrimary,
                        style = AppTheme.typography.h6
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = text,
                        color = AppTheme.colors.onPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            },
            shape = shape,
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Button(
                        onClick = { setShowDialog(false) },
                        shape = CircleShape,
                        border = BorderStroke(1.dp, color = Color.White),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300)
                    ) {
                        Text(text = "")
                    }
                }
            },
            backgroundColor = background
        )

}

/**
 * Opens a map app on the point. It builds a geo URI whose path and query both carry the point's
 * latitude and longitude, then starts the activity through the callback.
 */
private fun openNavigation(point: PointWithDetails, startActivity: (Intent) -> Unit) {
    // Locale.ENGLISH keeps a dot as the decimal separator. With %f's six decimals, 48.5 and 2.3
    // become "geo:48.500000,2.300000?q=48.500000,2.300000", whereas a French locale would write
    // commas.
    val uri = String.format(
        Locale.ENGLISH, "geo:%f,%f?q=%f,%f",
        point.point.latitude,
        point.point.longitude,
        point.point.latitude,
        point.point.longitude
    )
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    startActivity.invoke(intent)
}

/**
 * Shares the item as plain text: its name, a blank line, then its description. The intent is
 * handed to the callback, and the callers start it with the current context.
 */
private fun sharePoint(point: Detaillable, startActivity: (Intent) -> Unit) {
    val description = point.description
    // The HTML description is parsed into styled text. Concatenating it below turns it into plain
    // text, without markup.
    val spanned = Html.fromHtml(description)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, point.name + "\n\n" + spanned)

    startActivity.invoke(intent)
}
