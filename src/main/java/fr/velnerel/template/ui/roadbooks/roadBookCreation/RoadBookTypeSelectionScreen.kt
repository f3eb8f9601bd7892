/*
 * Shows the road book configurations and lets the user pick one before moving on to route
 * creation. The screen collects the view model's configuration state and switches between loading,
 * error, a selectable list, or jumping straight ahead when that state is SuccessOne.
 * RoadBookConfigurationSelectionContent keeps its own selected item for the radio buttons and also
 * forwards each click to the view model. ConfigurationItem is the card for one entry, and the
 * whole card is tappable. Pull-to-refresh asks the view model to reload, and its indicator follows
 * the view model's refreshing flag.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.roadbooks.ButtonRoadBook
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel.RoadBookConfigurationState

@Composable
fun RoadBookTypeSelectionScreen(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    goToCreationScreen: () -> Unit,
    model: RoadBookCreationViewModel = hiltViewModel(),
) {
    // collectAsState with no initial value reads a StateFlow, so each new state recomposes the
    // screen and re-runs the when below.
    val roadBooksConfigurationState by model.roadBooksConfigurations.collectAsState()

    // Keyed on the model, this block passes an empty list to updateIcons once when the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(model) {
        model.updateIcons(emptyList())
    }

    Scaffold(topBar = {
        MenuAppBar(
            title = stringResource(R.string.profile_my_roadbook),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackNavigationClick
        )
    }, floatingActionButton = {
        // The chosen configuration (the first until another is clicked) leads on to the creation screen.
        if (roadBooksConfigurationState is RoadBookConfigurationState.Success) {
            // The button appears only in the Success state. In the SuccessOne, Loading and Error
            // states there is no button.
            ButtonRoadBook(text = stringResource(R.string.roadbook_route_choice), onClick = goToCreationScreen, leadingIcon = null)
        }
    }, floatingActionButtonPosition = FabPosition.Center, backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        when (roadBooksConfigurationState) {
            // LaunchedEffect keyed on the model calls the navigation callback once while this
            // branch stays in composition, so recomposition does not navigate again.
            RoadBookConfigurationState.SuccessOne -> LaunchedEffect(model) {
                goToCreationScreen()
            }
            is RoadBookConfigurationState.Success -> RoadBookConfigurationSelectionContent(
                roadBooksConfiguration = (roadBooksConfigurationState as RoadBookConfigurationState.Success).roadBooksConfigurations,
                model = model
            )
            // The explicit cast below is needed because a property delegated with by cannot be
            // smart cast after the is check.
            RoadBookConfigurationState.Loading -> LoadingScreen()
            RoadBookConfigurationState.Error -> ErrorScreen(stringResource(id = R.string.roadbook_route_no_configuration_available))
        }
    }
}

/**
 * Content for "RoadBook Configuration Selection" screen
 *
 * @param roadBooksConfiguration The list of configuration to display
 * @param model The RoadBookCreationViewModel
 */
@Composable
private fun RoadBookConfigurationSelectionContent(
    roadBooksConfiguration: List<RoadBookConfiguration>,
    model: RoadBookCreationViewModel = hiltViewModel()
) {
    // This flag drives the swipe indicator, while onRefresh starts the reload in the view model.
    val isRefreshing by model.isRefreshing.collectAsState()

    // remember has no key, so this initial value is computed only once. first() needs a non-empty
    // list. After a refresh, the earlier selection is kept, and because items are compared by id,
    // it still matches if the new list holds that id.
    val (selectedRoadBookConfiguration, setSelectedRoadBookConfiguration) = remember { mutableStateOf(roadBooksConfiguration.first()) }

    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
        onRefresh = model::refreshRoadBooksConfigurations,
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                contentColor = AppTheme.colors.primary300,
                backgroundColor = AppTheme.colors.nuance300
            )
        }
    ) {
        // Holds three parts: a header item, one card per configuration, and a closing text item,
        // all centred and padded by 12dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Text(
                    text = stringResource(R.string.common_needs),
                    style = AppTheme.typography.h1,
                    color = AppTheme.colors.primary300,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.roadbook_selection_configuration_desc_choose),
                    style = AppTheme.typography.body1.copy(color = AppTheme.colors.primary300),
                    modifier = Modifier.padding(top = 16.dp, bottom = 32.dp, start = 8.dp),
                    textAlign = TextAlign.Center
                )
            }

            // Each click updates the local state, which moves the radio button, and also passes
            // the choice to the view model for the creation step.
            itemsIndexed(
                items = roadBooksConfiguration,
            ) { index, configuration ->
                ConfigurationItem(
                    title = configuration.name ?: "",
                    onItemClick = {
                        setSelectedRoadBookConfiguration(configuration)
                        model.setSelectedRoadBookConfiguration(configuration)
                    },
                    selected = configuration.id == selectedRoadBookConfiguration.id
                )

                // Spacers go only between cards. With three configurations, lastIndex is 2, so
                // spacers follow indexes 0 and 1 only.
                if (index < roadBooksConfiguration.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            item {
                Text(
                    text = stringResource(R.string.roadbook_selection_configuration_desc_more),
                    style = AppTheme.typography.body1.copy(color = AppTheme.colors.nuance500),
                    modifier = Modifier.padding(top = 32.dp, start = 8.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Selectable card showing a configuration
 *
 * @param title The configuration title
 * @param icon Optional icon shown before the title
 * @param onItemClick Listener
 * @param selected Whether the radio button is selected
 */
@Composable
internal fun ConfigurationItem(
    title: String,
    onItemClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null
) {
    // Rounded, raised white card. The caller's modifier is applied here, while the inner row fills
    // the card's width.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = AppTheme.colors.nuance0_white,
        elevation = 4.dp
    ) {
        // clickable is set before padding, so the 16dp padded margin can also be tapped.
        // IntrinsicSize.Min sizes the row to the minimum intrinsic height of its children.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clickable {
                    onItemClick()
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The optional icon is measured without a weight, so it keeps its natural width before
            // the rest is shared out.
            icon?.invoke()
            // Weights 8 and 2 split the leftover width 80/20. For example, 300dp left gives 240dp
            // for the title and 60dp for the radio button.
            Text(
                text = title,
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .weight(8f),
                style = AppTheme.typography.h3
            )
            // The radio button uses the same callback as the row, so tapping either one selects
            // the item.
            RadioButton(
                selected = selected,
                onClick = onItemClick,
                modifier = Modifier.weight(2f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppTheme.colors.primary300,
                    unselectedColor = AppTheme.colors.nuance300
                )
            )
        }
    }
}
