/*
 * Renders one menu entry as a full-width column: an optional heading from the item's title in the
 * given language, a fixed gap, then the item's children as a list or a grid, chosen by the item's
 * component type. Both branches pass child clicks straight to the caller's
 * onChildDestinationClicked.
 */
package fr.velnerel.template.ui.news.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.grid.GridContainer
import fr.velnerel.template.ui.menu.list.ListContainer
import fr.velnerel.template.utils.getText

@Composable
fun MenuItemLayout(
    modifier: Modifier = Modifier,
    menuLayoutItem: Item,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no title, no heading is drawn, but the 20 dp spacer below still is, so the children
        // start 20 dp below the column's top.
        menuLayoutItem.title?.let {
            Text(
                text = it.getText(defaultLang),
                style = AppTheme.typography.h3,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Only LOCAL_MENU_LIST and LOCAL_MENU_GRID get a container; any other component value
        // shows placeholder text, still under the title and spacer.
        when (menuLayoutItem.component) {
            ComponentName.LOCAL_MENU_LIST -> {
                // Passing false leaves the scrolling to the caller's list, which holds this layout;
                // the grid branch does the same.
                ListContainer(
                    item = menuLayoutItem,
                    onChildDestinationClicked = onChildDestinationClicked,
                    defaultLang = defaultLang,
                    userScrollEnabled = false
                )
            }
            ComponentName.LOCAL_MENU_GRID -> {
                GridContainer(
                    baseItem = menuLayoutItem,
                    onCellClicked = onChildDestinationClicked,
                    defaultLang = defaultLang,
                    isVerticalScrollEnable = false
                )
            }
            else -> {
                // This text is fixed and does not use defaultLang.
                Text("Menu type not implemented")
            }
        }
    }
}
