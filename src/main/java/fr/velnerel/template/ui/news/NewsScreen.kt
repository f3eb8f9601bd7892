/*
 * Renders the news screen from a view model's state, news flow and type flow. NewsScreen collects
 * those flows, sorts the news newest first and hands everything to NewsScreenStateLoader.
 * NewsScreenStateLoader shows a loading, loaded or error view depending on the state. In the
 * loaded state it may also open a pushed news item in the detail screen, guarded by a flag on the
 * view model's platiniumManager. Error events are mapped to string resources for the error view.
 */
package fr.velnerel.template.ui.news

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.news.NewsScreenViewModel.ErrorEvent
import fr.velnerel.template.ui.news.NewsScreenViewModel.State
import fr.velnerel.template.ui.news.states.NewsScreenLoaded

@Composable
fun NewsScreen(
    listComponent: ListComponent,
    goToDetailScreen: (String, DetailType) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    launchKey: String?,
    pushId: String?,
    items: List<Item>?,
    defaultLang: String,
    model: NewsScreenViewModel = hiltViewModel(),
) {
    val state = model.state.collectAsState().value
    // An empty initial list lets the first composition run before the flow emits. The sort runs
    // again on every recomposition, putting the latest createdAt first.
    val newsList = model.newsFlow.collectAsState(initial = emptyList()).value.sortedByDescending { it.news.createdAt }
    val types = model.typesFlow.collectAsState(initial = emptyList()).value

    NewsScreenStateLoader(
        listComponent,
        state,
        newsList,
        types,
        goToDetailScreen,
        onChildDestinationClicked,
        launchKey,
        pushId,
        items,
        defaultLang,
        model
    )
}

@Composable
fun NewsScreenStateLoader(
    listComponent: ListComponent,
    state: NewsScreenViewModel.State,
    newsList: List<NewsWithDetails>,
    typesList: List<Type>,
    goToDetailScreen: (String, DetailType) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    launchKey: String?,
    pushId: String?,
    items: List<Item>?,
    defaultLang: String,
    model: NewsScreenViewModel,
) {
    // Loading and Loaded are matched as single objects, while Error is matched by type because it
    // carries an errorEvent.
    when (state) {
        State.Loading -> {
            LoadingScreen()
        }

        State.Loaded -> {
            NewsScreenLoaded(
                listComponent = listComponent,
                newsList = newsList,
                typesList = typesList,
                goToDetailScreen = goToDetailScreen,
                onChildDestinationClicked = onChildDestinationClicked,
                menuLayouts = items,
                defaultLang = defaultLang,
                model = model,
            )

            // The effect reruns whenever launchKey changes. Once a push id has been opened,
            // isPushOpened is true, so later runs, even with a new launchKey, skip navigation. A
            // null pushId leaves the flag unchanged.
            LaunchedEffect(key1 = launchKey) {
                if (model.platiniumManager.isPushOpened.not()) {
                    pushId?.let {
                        goToDetailScreen(it, DetailType.NEWS)
                        model.platiniumManager.isPushOpened = true
                    }
                }
            }
        }

        is State.Error -> {
            ErrorScreen(stringResource(getErrorData(state.errorEvent)))
        }
    }
}

@StringRes
private fun getErrorData(errorEvent: ErrorEvent) = when (errorEvent) {
    ErrorEvent.NetworkIssue -> R.string.page_error_no_connection
    ErrorEvent.OtherIssue -> R.string.page_error_technical_issue
}
