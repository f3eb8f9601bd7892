/*
 * Shows the loaded state of a news screen inside a pull-to-refresh container. The view model's
 * refreshing flag drives the indicator, and a pull calls the model's refresh in a coroutine tied
 * to the composition. An empty view appears only when there are no news items and the list
 * component has no menu layouts. Otherwise the list component's mode picks which news container
 * lays out the items, with menu items and the default language passed through.
 */
package fr.velnerel.template.ui.news.states

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import fr.velnerel.template.R
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ListMode
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.news.NewsScreenViewModel
import fr.velnerel.template.ui.news.components.NewsContainerList
import fr.velnerel.template.ui.news.components.NewsContainerListAllHighlighted
import fr.velnerel.template.ui.news.components.NewsContainerListFirstHighlighted

import kotlinx.coroutines.launch

@Composable
fun NewsScreenLoaded(
    listComponent: ListComponent,
    newsList: List<NewsWithDetails>,
    typesList: List<Type>,
    goToDetailScreen: (String, DetailType) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    menuLayouts: List<Item>?,
    defaultLang: String,
    model: NewsScreenViewModel
) {
    // Refresh jobs launched here are cancelled when NewsScreenLoaded leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Each new value from the model's flow recomposes this function, so the indicator follows the
    // model rather than the gesture alone.
    val isRefreshing by model.isRefreshing.collectAsState()
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)

    // A pull gesture fires onRefresh, and the spinner stays visible while isRefreshing is true.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { coroutineScope.launch { model.refresh() } },
        indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) }
    ) {
        // This test reads listComponent.menuLayouts, not the menuLayouts parameter. For example,
        // an empty newsList with one menu layout still shows the container.
        if (newsList.isEmpty() && listComponent.menuLayouts.isNullOrEmpty()) {
            NewsScreenEmptyView()
        } else {
            // The lambda turns a tapped NewsWithDetails into its id plus DetailType.NEWS, so the
            // containers never need to know about detail types.
            NewsContainer(
                listComponent,
                newsList,
                typesList,
                { goToDetailScreen(it.id, DetailType.NEWS) },
                onChildDestinationClicked,
                menuLayouts,
                defaultLang
            )
        }
    }
}

@Composable
private fun NewsContainer(
    listComponent: ListComponent,
    newsList: List<NewsWithDetails>,
    typesList: List<Type>,
    goToDetailScreen: (NewsWithDetails) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    menuItems: List<Item>?,
    defaultLang: String
) {
    // A null mode falls through to the compact list. Every handled mode gets the same content,
    // limit and menu layouts from listComponent.
    when (listComponent.mode) {
        ListMode.COMPACT_LIST, null -> NewsContainerList(
            newsList, listComponent.content, goToDetailScreen, onChildDestinationClicked, listComponent.limit,
            listComponent.menuLayouts, menuItems, defaultLang
        )

        // The highlighted layouts also receive typesList, which the compact list does not take.
        ListMode.LIST_FIRST_HIGHLIGHTED -> NewsContainerListFirstHighlighted(
            newsList, typesList, listComponent.content, goToDetailScreen, onChildDestinationClicked, listComponent.limit,
            listComponent.menuLayouts, menuItems, defaultLang
        )

        ListMode.LIST_ALL_HIGHLIGHTED -> NewsContainerListAllHighlighted(
            newsList, typesList, listComponent.content, goToDetailScreen, onChildDestinationClicked, listComponent.limit, listComponent.menuLayouts,
            menuItems, defaultLang
        )

        ListMode.LIST -> TODO()
        ListMode.GRID -> TODO()
        ListMode.MOZAIC -> TODO()
        ListMode.WATERFALL -> TODO()
    }

}

@Composable
fun NewsScreenEmptyView() {
    // Fills the available space and centres its content both ways, with 42dp padding on every
    // side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.news_empty_title),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h4
        )
        // Spaces the title 28dp above the illustration.
        Spacer(modifier = Modifier.height(28.dp))
        ImageIllustration(drawable = R.drawable.illustration_map)
    }
}
