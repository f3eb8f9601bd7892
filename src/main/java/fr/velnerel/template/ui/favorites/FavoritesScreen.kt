/*
 * Shows the user's favorites and opens the detail screen for a tapped item. FavoritesScreen
 * collects the view model's state and, for the loading, empty or loaded case, clears the top bar
 * icons, shows an illustrated empty message, or renders a searchable list. FavoritesList keeps the
 * search text in remembered state and refilters points, trails and news by name on every
 * recomposition. It then emits a header plus rows for each group that still has matches. Row
 * clicks come back up as a Detaillable, and FavoritesScreen maps the concrete class to a
 * DetailType before calling goToDetailScreen.
 */
package fr.velnerel.template.ui.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.CellWithArrowNext
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.list.PointCell
import fr.velnerel.template.ui.openexplore.list.TrailCell

/**
 * goToDetailScreen receives the clicked item's id and its DetailType; model defaults to the
 * instance hiltViewModel resolves for the current ViewModelStoreOwner.
 */
@Composable
fun FavoritesScreen(
    goToDetailScreen: (id: String, type: DetailType) -> Unit,
    isChildren: Boolean,
    model: FavoritesViewModel = hiltViewModel()
) {

    // Keyed on model, so this runs once per model instance rather than on every recomposition; a
    // later change of isChildren with the same model does not run it again, and when isChildren is
    // false nothing is enabled here.
    LaunchedEffect(model) {
        if (isChildren) {
            model.mainBackNavigationManager.enable()
        }
    }

    // collectAsState is called without an initial value, so favoriteScreenState must be a
    // StateFlow; each new State it emits recomposes the when below.
    val state = model.favoriteScreenState.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        // Binding the value to mapState lets the Loaded branch smart-cast and read its lists
        // directly.
        when (val mapState = state.value) {
            is FavoritesViewModel.State.Loading -> {
                // An effect inside a when branch starts each time that branch enters composition,
                // so the icons are cleared again whenever the state moves back to Loading.
                LaunchedEffect(model) {
                    model.topAppBarIconManager.changeIcons(listOf())
                }
            }
            is FavoritesViewModel.State.EmptyFavorites -> {
                // Clears the icons the same way as Loading, then draws the empty view below them.
                LaunchedEffect(model) {
                    model.topAppBarIconManager.changeIcons(listOf())
                }
                FavoritesEmptyView()
            }
            is FavoritesViewModel.State.Loaded -> {
                // The trailing lambda is FavoritesList's onItemClick, called with the tapped
                // PointWithDetails, TrailWithDetails or NewsWithDetails.
                FavoritesList(mapState.points, mapState.news, mapState.trails, mapState.types) {
                    goToDetailScreen(
                        it.id,
                        // Unknown detail kinds fall back to a point
                        when (it) {
                            is PointWithDetails -> DetailType.POINT
                            is TrailWithDetails -> DetailType.TRAIL
                            is NewsWithDetails -> DetailType.NEWS
                            else -> DetailType.POINT
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun FavoritesList(
    points: List<PointWithDetails>?,
    news: List<NewsWithDetails>?,
    trails: List<TrailWithDetails>?,
    types: List<Type>?,
    onItemClick: (Detaillable) -> Unit
) {
    // Used only by the keyboard action below to drop focus and hide the keyboard.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // remember keeps the query across recompositions but not across configuration changes, because
    // this is not rememberSaveable.
    val inputText = remember { mutableStateOf("") }

    // An empty query is contained in every name, so all items show until the user types; a null
    // list becomes empty and its whole section disappears. Example: the query "lac" keeps a point
    // named "Grand Lac" because case is ignored.
    val filteredPointsList =
        points?.filter { it.name.contains(inputText.value, ignoreCase = true) } ?: emptyList()

    val filteredNewsList =
        news?.filter { it.name.contains(inputText.value, ignoreCase = true) } ?: emptyList()

    val filteredTrailsList =
        trails?.filter { it.name.contains(inputText.value, ignoreCase = true) } ?: emptyList()

    Column(modifier = Modifier.fillMaxSize()) {
        // Every keystroke writes inputText, which recomposes this function and recomputes the
        // three filtered lists above.
        TextField(
            value = inputText.value,
            onValueChange = {
                inputText.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.navBackground)
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .focusRequester(focusRequester),
            label = {
                Text(text = "Rechercher")
            },
            leadingIcon = {
                Icon(
                    imageVector = getFontAwesomeIconSolid("fa-search"),
                    contentDescription = null
                )
            },
            trailingIcon = {
                if (inputText.value.isNotEmpty()) {
                    // Shown only while there is text; tapping it empties the query, which brings
                    // every item back.
                    Icon(
                        imageVector = getFontAwesomeIconSolid("fa-times-circle"),
                        contentDescription = null,
                        modifier = Modifier
                            .height(20.dp)
                            .clickable {
                                inputText.value = ""
                            },
                        tint = AppTheme.colors.onPrimary
                    )
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onAny = {
                focusManager.clearFocus()
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppTheme.colors.navBackground,
                backgroundColor = AppTheme.colors.nuance0_white.copy(alpha = .5f),
                cursorColor = AppTheme.colors.navBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // Sections always appear in the order points, trails, news, whatever the order of the
        // parameters.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The header is added only when the group has matches, so a search that empties a
            // group leaves no header without rows.
            if (filteredPointsList.isNotEmpty()) {
                item {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Points",
                        style = AppTheme.typography.body1
                    )
                }
                // No key is given, so rows are identified by their position in the list and shift
                // when the filter changes.
                items(filteredPointsList) { point ->
                    PointItem(point, types, onItemClick)
                }
            }
            if (filteredTrailsList.isNotEmpty()) {
                item {
                    Text(
                        modifier = Modifier.fillMaxWidth(), text = "Parcours", style = AppTheme.typography.body1
                    )
                }
                items(filteredTrailsList) { trail ->
                    TrailItem(trail, types, onItemClick)
                }
            }
            if (filteredNewsList.isNotEmpty()) {
                item {
                    Text(
                        modifier = Modifier.fillMaxWidth(), text = "Actualités", style = AppTheme.typography.body1
                    )
                }
                items(filteredNewsList) { newsItem ->
                    NewsItem(newsItem, onItemClick)
                }
            }
        }
    }
}

/**
 * Null types become an empty list so the cell always receives one; a click hands the point itself
 * back as a Detaillable.
 */
@Composable
private fun PointItem(point: PointWithDetails, types: List<Type>?, onItemClick: (Detaillable) -> Unit) {
    // Same cell as the lists, with the point's types above its name
    PointCell(point, types ?: emptyList(), onItemClick, ComplementaryInfo(mode = ComplementaryInfoMode.TYPE), null, null)
}

@Composable
private fun TrailItem(trail: TrailWithDetails, types: List<Type>?, onItemClick: (Detaillable) -> Unit) {
    // Mirrors PointItem for trails, including the TYPE complementary info, with one fewer trailing
    // argument for TrailCell.
    TrailCell(trail, types ?: emptyList(), onItemClick, ComplementaryInfo(mode = ComplementaryInfoMode.TYPE), null)
}

@Composable
private fun NewsItem(news: NewsWithDetails, onItemClick: (Detaillable) -> Unit) {
    // The icon URL is the first image's link and is null when images is null or empty; the title
    // is limited to two lines and the description to one, both ending in an ellipsis.
    CellWithArrowNext(
        title = {
            Text(text = news.name, style = AppTheme.typography.h4, maxLines = 2, overflow = TextOverflow.Ellipsis)
        },
        content = {
            Text(
                text = news.description,
                color = Color.Gray,
                style = AppTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        shadow = true,
        iconUrl = news.images?.firstOrNull()?.link,
        iconV3 = null,
        padding = 20.dp,
        onClick = { onItemClick(news) }
    )
}

@Composable
private fun FavoritesEmptyView() {
    // Top and side padding only, with every child centered horizontally under the illustration.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 30.dp, top = 40.dp, end = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageIllustration(drawable = R.drawable.ic_illustration_favorites)

        Spacer(Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.favorites_empty_list_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )

        Spacer(Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.favorites_empty_list_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body2
        )
    }
}

/**
 * Renders only the empty view, so it needs neither a view model nor a navigation callback.
 */
@Composable
fun PreviewFavoritesScreen() {
    FavoritesEmptyView()
}
