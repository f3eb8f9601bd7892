/*
 * Shows a list screen that collects points, types and trails from ListViewModel and narrows them
 * in three passes before handing them to CustomizableList. The passes are the component's
 * configured point types or tags, then the type ids excluded in FilterViewModel for this component
 * id, then a case-insensitive name search. Pull-to-refresh calls fetchData. The refresh flag is
 * cleared when that call completes or when any of the three lists changes. The layout stacks the
 * menu bar, then the search field, then the list, with the refresh indicator overlaid under the
 * search field.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.model.TopAppBarResIcon
import fr.velnerel.template.model.TypeFilter
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.filter.FilterViewModel
import fr.velnerel.template.utils.getText

/**
 * Affiche la liste des items
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun OpenExploreList(
    item: Item,
    listComponent: ListComponent,
    navigateToFilter: (String) -> Unit,
    goToDetailScreen: (String, DetailType) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    defaultLang: String,
    isChildren: Boolean,
    onBackPressed: () -> Unit,
    viewModel: ListViewModel = hiltViewModel(),
    filterViewModel: FilterViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so enable runs once per ListViewModel instance rather than on each
    // recomposition; when isChildren is false nothing is enabled or disabled here.
    LaunchedEffect(viewModel) {
        if (isChildren) {
            viewModel.mainBackNavigationManager.enable()
        }
    }

    val state by viewModel.state.collectAsState()
    // With emptyList as the initial value, the filters below first run on empty lists until each
    // flow emits, so the list starts out empty.
    val points by viewModel.pointsFlow.collectAsState(initial = emptyList())
    val types by viewModel.typesFlow.collectAsState(initial = emptyList())
    val trails by viewModel.trailsFlow.collectAsState(initial = emptyList())

    var isRefreshing by remember { mutableStateOf(false) }
    // The flag is raised before fetching so the indicator shows at once, and cleared when the
    // fetch ends, whether or not the lists changed.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        isRefreshing = true
        // A completion handler on the returned job also runs when the fetch fails or is cancelled,
        // so the indicator cannot stay visible after the fetch ends.
        viewModel.fetchData().invokeOnCompletion { isRefreshing = false }
    }, refreshingOffset = 60.dp)

    // Keys are compared by equality, so this also clears the flag when one of the three lists
    // changes. The effect also runs once on first composition.
    LaunchedEffect(points, types, trails) {
        isRefreshing = false
    }

    // Filtre
    val typeFilter = TypeFilter()
    val filters = listComponent.filters

    // Only the ids of the returned types are used. Note the asymmetry: the point helper receives
    // the whole filters object, while the trail helper receives only filters?.trailTypes.
    val pointTypeIds = typeFilter.getFilterPointsTypes(filters, types, points).map { it.id }
    val trailTypeIds = typeFilter.getFilterTrailTypes(filters?.trailTypes, types, trails).map { it.id }

    // tri des points
    val pointsByType = when {
        filters?.pointsTypes != null -> {
            // containsAll means a point must carry every selected type id, not just one. A point
            // whose typesId is null is dropped. If pointTypeIds is empty, every point with a
            // non-null typesId passes.
            points.filter { it.point.typesId?.containsAll(pointTypeIds) == true }
        }
        // Checked only when pointsTypes is null, so type ids take precedence over tags when both
        // are configured.
        filters?.pointTypeTags != null -> {
            points.filter { details ->

                // fetch all types of point to get their tags
                val typesOfDetails = types.filter { type ->
                    details.point.typesId?.contains(type.id) ?: false
                }

                //get all tags id in one list
                val tags = typesOfDetails.flatMap { type ->
                    type.tag?.split(";") ?: listOf()
                }

                // The branch condition already found pointTypeTags non-null. Tags match exactly
                // and are not trimmed: types tagged "a;b" and "c" give [a, b, c], which passes a
                // filter of [a, c] but fails [a, d]. A tag written "a; b" yields " b".
                tags.containsAll(filters?.pointTypeTags!!)
            }
        }
        else -> points
    }

    // tri des tracés: as for the points, only when the component names its trail types
    val trailsByType = if (filters?.trailTypes != null) {
        // Same all-of rule as for points. Trails with null typesId are dropped, and when
        // trailTypes is null every trail is kept.
        trails.filter { it.trail.typesId?.containsAll(trailTypeIds) == true }
    } else {
        trails
    }

    // The query is held with remember, so it lasts only as long as this composition.
    var search by remember { mutableStateOf("") }

    // points et tracés exclus (set by the filter screen)
    val excludedTypeIds = filterViewModel.getFilter(listComponent.id ?: "") ?: listOf()
    // An item is removed if any one of its type ids is excluded; for example, typesId [3, 7] with
    // [7] excluded is removed. Unlike the type pass above, items with null typesId are kept here.
    val pointsNotExcluded = pointsByType.filter { p -> p.point.typesId?.none { it in excludedTypeIds } ?: true }
    val trailsNotExcluded = trailsByType.filter { t -> t.trail.typesId?.none { it in excludedTypeIds } ?: true }

    // filtre recherche sur la liste
    val pointsFiltered = pointsNotExcluded.filter { it.name.uppercase().contains(search.uppercase()) }
    // Both sides are uppercased, so the match is a case-insensitive substring test. An empty query
    // keeps every item, because contains("") is always true.
    val trailsFiltered = trailsNotExcluded.filter { it.name.uppercase().contains(search.uppercase()) }

    // Gestion du focus du champ de recherche
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the text field across recompositions;
    // nothing in this function calls requestFocus on it.
    val requester = remember { FocusRequester() }

    // Icons
    val topAppBarIcons = mutableListOf<TopAppBarResIcon>()
    // The list is rebuilt on every recomposition, but the effect below sends it only once.
    if (filters?.showButton == true) {
        topAppBarIcons.add(
            TopAppBarResIcon(R.drawable.icon_filter_resgen) {
                // The non-null assertion throws at click time if the component has no id.
                navigateToFilter(listComponent.id!!)
            }
        )
    }

    // ajout des icones dans la top app bar a afficher
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so only the icons from the first composition are pushed; a
        // later change to showButton does not update the bar.
        viewModel.topAppBarIconManager.changeIcons(topAppBarIcons)
    }

    // The LIGHT style picks white, light gray and dark gray. Any other style, or a null
    // navigation, falls back to the theme colours.
    val statusColor = if (layout.navigation?.style == NavigationStyle.LIGHT) Color.White else AppTheme.colors.navBackground
    val textFieldBackgroundColor = if (layout.navigation?.style == NavigationStyle.LIGHT) {
        colorResource(R.color.bg_nuance_gray_light)
    } else {
        AppTheme.colors.nuance0_white.copy(alpha = 0.5f)
    }
    val textColor = if (layout.navigation?.style == NavigationStyle.LIGHT) {
        colorResource(id = R.color.txt_dark_gray)
    } else {
        AppTheme.colors.navBackground
    }

    ConstraintLayout(Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)) {

        val (menuRef, searchRef, refreshRef, listRef) = createRefs()

        // Menu
        MenuAppBar(
            item.title.getText(defaultLang),
            layout,
            openDrawer,
            Modifier.constrainAs(menuRef) {
                top.linkTo(parent.top)
            },
            onBackNavigationClick = onBackPressed
        )

        // The click lambda chooses the detail type from the item's runtime class: a
        // TrailWithDetails opens TRAIL, and anything else opens POINT.
        CustomizableList(
            state,
            item,
            listComponent,
            types,
            pointsFiltered,
            trailsFiltered,
            { goToDetailScreen(it.id, if (it is TrailWithDetails) DetailType.TRAIL else DetailType.POINT) },
            Modifier.constrainAs(listRef) {
                // Both the list and the refresh indicator hang from the search field's bottom
                // edge, so the indicator overlaps the top of the list.
                top.linkTo(searchRef.bottom)
            }
        )

        // Declared after the list, so it is drawn on top of it.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.constrainAs(refreshRef) {
                top.linkTo(searchRef.bottom)
                centerHorizontallyTo(parent)
            },
            AppTheme.colors.nuance0_white,
            AppTheme.colors.primary300
        )

        // Modifier order matters here: background paints the whole slot, padding included, in
        // statusColor, and clip then rounds only the inner area where the field draws its own
        // background. The result is a rounded field inside a coloured band.
        TextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier
                .constrainAs(searchRef) {
                    top.linkTo(menuRef.bottom)
                }
                .background(color = statusColor)
                .padding(20.dp, 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .focusRequester(requester)
            ,
            label = {
                Text(text = stringResource(R.string.search), color = textColor)
            },
            leadingIcon = {
                Icon(Icons.Filled.Search, contentDescription = null, tint = textColor)
            },
            trailingIcon = {
                // bouton d'effacement de la recherche
                if (search.isNotEmpty()) {
                    // Resetting to an empty string also hides this button, since the trailing icon
                    // is shown only for a non-empty query.
                    IconButton(onClick = { search = "" }) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = textColor)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions { focusManager.clearFocus() },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textColor,
                backgroundColor = textFieldBackgroundColor,
                cursorColor = AppTheme.colors.navBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
