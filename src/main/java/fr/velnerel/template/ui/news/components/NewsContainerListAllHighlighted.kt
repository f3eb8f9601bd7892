/*
 * Renders a padded, evenly spaced lazy list of highlighted news cells, optionally cut to the first
 * limit entries, followed by one slot per menu layout. Each layout is matched to a menu item by
 * id, and clicks are passed to the caller's callbacks.
 */
package fr.velnerel.template.ui.news.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.MenuLayouts

@Composable
fun NewsContainerListAllHighlighted(
    newsList: List<NewsWithDetails>,
    typesList: List<Type>,
    content: ListContent?,
    onItemClicked: (item: NewsWithDetails) -> Unit,
    onChildDestinationClicked: (item: Item) -> Unit,
    limit: Int?,
    menuLayouts: List<MenuLayouts>?,
    menuLayoutItems: List<Item>?,
    defaultLang: String,
) {
    // The list is rebuilt whenever newsList or limit changes.
    val currentList = remember(newsList, limit) {
        // take keeps at most limit items: limit 3 over 5 news shows 3, over 2 news shows 2, and 0
        // shows none. A negative limit makes take throw.
        mutableStateOf(if (limit != null) newsList.take(limit) else newsList)
    }
    LazyColumn(
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 20.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(currentList.value) { news ->
            NewsCellHighlighted(
                item = news,
                typesList = typesList,
                onItemClicked = onItemClicked
            )
        }
        // When menuLayouts is null, only news cells appear.
        if (menuLayouts != null) {
            items(menuLayouts) { menuLayout ->
                val childItem = menuLayoutItems?.firstOrNull { it.id == menuLayout.reusableLayoutId }
                childItem?.let {
                    MenuItemLayout(
                        modifier = Modifier.padding(top = 10.dp),
                        menuLayoutItem = it,
                        onChildDestinationClicked = onChildDestinationClicked,
                        defaultLang = defaultLang,
                    )
                }
            }
        }
    }
}
