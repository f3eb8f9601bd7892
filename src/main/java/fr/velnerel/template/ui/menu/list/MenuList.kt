/*
 * Renders a menu item's children as a vertical list of tappable cells, styled by the item's menu
 * and list settings. MenuList may switch on back navigation in the view model and then hands off
 * to MenuListContainer. That function paints the background colour and image and positions the
 * list vertically. ListContainer builds the lazy list only when both the children and the list
 * settings exist, and ListCell turns each child into a cell whose click hands that child to the
 * callback.
 */
package fr.velnerel.template.ui.menu.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.ext.colorFromHex
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.ext.vo.getArrangement
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.List
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.ui.components.BackgroundImage
import fr.velnerel.template.ui.components.CellWithArrowNext
import fr.velnerel.template.ui.menu.MenuViewModel
import fr.velnerel.template.utils.getText

@Composable
fun MenuList(
    item: Item,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isChildren: Boolean,
    viewModel: MenuViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so this runs once per view model instance rather than on every
    // recomposition; isChildren is read only at that moment.
    LaunchedEffect(viewModel) {
        if (isChildren) {
            viewModel.mainBackNavigationManager.enable()
        }
    }

    MenuListContainer(
        item = item,
        onChildDestinationClicked = onChildDestinationClicked,
        defaultLang = defaultLang
    )
}

@Composable
fun MenuListContainer(
    item: Item,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
) {
    val menuList = item.menu
    // Falls back to the theme background when there is no menu, no colour, or the hex conversion
    // yields null.
    val background = menuList?.backgroundColor?.colorFromHex ?: AppTheme.colors.background
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = background
            )
    ) {
        // Drawn before the Column inside the Box, so the list is laid out on top of the image.
        item.menu?.let { BackgroundImage(it) }

        // With no menu, list or position, the list sits at the top.
        val arrangement = item.menu?.list?.position?.getArrangement() ?: Arrangement.Top
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = arrangement
        ) {
            ListContainer(
                item = item,
                onChildDestinationClicked = onChildDestinationClicked,
                defaultLang = defaultLang,
                userScrollEnabled = true
            )
        }
    }
}

/**
 * userScrollEnabled lets a caller that embeds the list elsewhere turn off its own scrolling;
 * MenuListContainer always passes true.
 */
@Composable
fun ListContainer(
    item: Item,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    userScrollEnabled: Boolean = true
) {
    val items = item.items
    val list = item.menu?.list
    // If either the children or the list settings are missing, nothing is drawn and only the
    // container background remains.
    if (items != null && list != null) {
        // Missing inset or spacing become 0 dp; for example, contentInset 16 pads every side by 16
        // dp.
        LazyColumn(
            contentPadding = PaddingValues((list.contentInset ?: 0).dp),
            verticalArrangement = Arrangement.spacedBy((list.interitemSpacing ?: 0).dp),
            userScrollEnabled = userScrollEnabled
        ) {
            items(items) { listItem ->
                ListCell(
                    element = listItem,
                    list = list,
                    onChildDestinationClicked = onChildDestinationClicked,
                    defaultLang = defaultLang
                )
            }
        }
    }
}

@Composable
internal fun ListCell(
    element: Item,
    list: List,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
) {
    // A missing radius gives square corners.
    val cornerRadius = list.cornerRadius ?: 0
    val backgroundColor = element.backgroundColor?.colorFromHex ?: AppTheme.colors.background
    // Without an explicit foreground, the colour is derived from the resolved background by
    // onThisColor, so text follows whichever background was chosen.
    val foregroundColor = element.foregroundColor?.colorFromHex ?: backgroundColor.onThisColor()

    // The click passes the child element itself, not the parent item. The subtitle colour is
    // chosen between LightGray and Gray from the background, and the title is uppercased after
    // lookup in defaultLang.
    CellWithArrowNext(
        title = {
            Text(
                text = element.title.getText(defaultLang).uppercase(),
                color = foregroundColor,
                style = AppTheme.typography.h5
            )
        },
        content = {
            Text(
                text = element.subtitle.getText(defaultLang),
                color = backgroundColor.onThisColor(Color.LightGray, Color.Gray),
                style = AppTheme.typography.body2
            )
        },
        shadow = list.shadow ?: false,
        iconUrl = element.iconUrl,
        iconV3 = element.fontAwesomeIcon,
        finalForegroundColor = foregroundColor,
        cornerRadius = cornerRadius.dp,
        finalBackgroundColor = backgroundColor,
        onClick = {
            onChildDestinationClicked(element)
        }
    )
}

@Composable
private fun PreviewMenuList() {
    TemplateTheme {
    }
}

@Composable
private fun PreviewListCell() {
    TemplateTheme {
    }
}
