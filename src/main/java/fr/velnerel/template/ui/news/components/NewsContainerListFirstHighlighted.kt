/*
 * Shows a scrolling column of news in which the first entry gets a highlighted cell and the rest
 * get simple cells, followed by menu layouts. The news list is capped by maxCount and held in
 * remembered state. Each menu layout is matched by id to a menu item before it is drawn, and
 * clicks are passed back through the two callbacks.
 */
package fr.velnerel.template.ui.news.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.MenuLayouts

@Composable
fun NewsContainerListFirstHighlighted(
    newsList: List<NewsWithDetails>,
    typesList: List<Type>,
    content: ListContent?,
    onItemClicked: (NewsWithDetails) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    maxCount: Int?,
    menuLayoutItems: List<MenuLayouts>?,
    menuItems: List<Item>?,
    defaultLang: String,
) {
    // The list is computed again when newsList or maxCount change, so news stored after the first
    // composition show.
    val newsListState by remember(newsList, maxCount) {
        mutableStateOf(
            if (maxCount != null) {
                // take needs a non-negative count: with 5 news and maxCount 3 only the first three
                // show, 0 shows none, and a negative value throws.
                newsList.take(maxCount)
            } else {
                newsList
            },
        )
    }
    LazyColumn(
        contentPadding = PaddingValues(vertical = 20.dp, horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Only index 0 gets the highlighted cell, which also receives typesList; an empty list
        // draws no news cells at all.
        itemsIndexed(items = newsListState) { index, news ->
            if (index == 0) {
                NewsCellHighlighted(news, typesList, onItemClicked)
            } else {
                NewsCellSimple(news, onItemClicked)
            }
        }
        menuLayoutItems?.let {
            // Each layout is matched to the first menu item whose id equals its reusableLayoutId;
            // if menuItems is null or nothing matches, that row renders empty.
            items(menuLayoutItems) { menuLayout ->
                menuItems
                    ?.find { it.id == menuLayout.reusableLayoutId }
                    ?.let { menuItem ->
                        MenuItemLayout(
                            modifier = Modifier
                                .padding(top = 10.dp),
                            menuLayoutItem = menuItem,
                            onChildDestinationClicked = onChildDestinationClicked,
                            defaultLang = defaultLang,
                        )
                    }
            }
        }
    }
}
