/*
 * Shows news cells and then menu layout entries in a single padded, spaced lazy column. The news
 * list may be cut to a limit. Each menu layout is drawn only when an item with a matching id is
 * found. Clicks leave through the two callbacks.
 */
package fr.velnerel.template.ui.news.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.MenuLayouts

/**
 * The trimmed list is rebuilt only when newsList or limit changes. For example, limit 3 with five
 * news shows three, a null limit shows all five, and a limit of 0 shows none.
 */
@Composable
fun NewsContainerList(
    newsList: List<NewsWithDetails>,
    content: ListContent?,
    onItemClicked: (NewsWithDetails) -> Unit,
    onChildDestinationClicked: (Item) -> Unit,
    limit: Int?,
    menuLayouts: List<MenuLayouts>?,
    menuLayoutItems: List<Item>?,
    defaultLang: String
) {
    // Only the first `limit` news are shown when a limit is given
    val newsState = remember(newsList, limit) { mutableStateOf(limit?.let { newsList.take(it) } ?: newsList) }
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val newsItems = newsState.value
        items(
            items = newsItems
        ) {
            NewsCellSimple(it, onItemClicked)
        }

        // A null menuLayouts skips this section.
        menuLayouts?.let {
            // Each layout takes the first item whose id equals its reusableLayoutId. With no
            // match, nothing is drawn for that layout.
            items(menuLayouts) { menu ->
                val item = menuLayoutItems?.find { it.id == menu.reusableLayoutId }
                item?.let {
                    MenuItemLayout(
                        Modifier.padding(top = 10.dp),
                        menuLayoutItem = item,
                        onChildDestinationClicked = onChildDestinationClicked,
                        defaultLang = defaultLang
                    )
                }
            }
        }
    }
}
