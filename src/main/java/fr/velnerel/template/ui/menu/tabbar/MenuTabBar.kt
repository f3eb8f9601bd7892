/*
 * Draws a bottom navigation bar with one entry per Item, marking an entry selected when any route
 * in the current destination's hierarchy equals "base_item_" followed by the item's id. Each
 * entry's icon comes from a remote image URL, a Font Awesome icon or the item's default icon, in
 * that order. Its label is hidden when the menu tab is minimal. Bar colors follow the template's
 * light flag, while entry colors follow the tab's own light flag. A preview renders the bar from
 * mock template data.
 */
package fr.velnerel.template.ui.menu.tabbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hierarchy
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.ext.isLight
import fr.velnerel.template.ext.vo.defaultIcon
import fr.velnerel.template.mock.Mock
import fr.velnerel.template.templatedata.ext.isLight
import fr.velnerel.template.templatedata.ext.isMinimal
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Menu
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.utils.getText

@Composable
fun MenuTabBar(
    menu: Menu,
    items: List<Item>,
    currentDestination: NavDestination?,
    onMainNavigationClicked: (Item) -> Unit,
    isTemplateLight: Boolean,
    defaultLang: String,
) {
    // A light template gets a white bar; otherwise the theme's primary300 fills it.
    val backgroundColor = if (isTemplateLight) Color.White else AppTheme.colors.primary300

    BottomNavigation(
        backgroundColor = backgroundColor
    ) {

        // Checking the whole hierarchy, not only the current route, keeps an item highlighted
        // while a nested destination under "base_item_<id>" is shown; a null destination selects
        // nothing.
        items.forEach { item ->


            val selected = currentDestination?.hierarchy?.any { it.route == "base_item_${item.id}" } ?: false
            // A missing tab counts as not light, giving white selected and translucent white
            // unselected content.
            val selectedColor = selectedColorMenuItemTabBar(menu.tab?.isLight ?: false)
            val unselectedColor = unselectedColorMenuItemTabBar(menu.tab?.isLight ?: false)

            BottomNavigationItem(
                selected = selected,
                onClick = { onMainNavigationClicked(item) },
                icon = {
                    IconMenuTabBar(
                        item = item,
                    )
                },
                label = { LabelMenuTabBar(item = item, isMinimal = menu.tab?.isMinimal ?: false, defaultLang = defaultLang) },
                selectedContentColor = selectedColor,
                unselectedContentColor = unselectedColor

            )
        }
    }
}

@Composable
private fun IconMenuTabBar(
    item: Item,
) {
    // Only used when iconUrl is null or empty.
    val fontAwesomeIcon = item.fontAwesomeIcon

    // Icon or default icon
    item.iconUrl?.takeIf { it.isNotEmpty() }?.let { iconUrl ->
        val painter: Painter = rememberAsyncImagePainter(iconUrl)
        // Unlike the two fallback icons, the remote icon gets no fixed 20.dp height.
        Icon(
            painter = painter,
            contentDescription = null, // decorative element
        )
    } ?: run {
        // Reached when iconUrl is null or empty, or when the let block yields null.
        if (fontAwesomeIcon != null) {
            Icon(
                imageVector = fontAwesomeIcon.fontAwesomeIconSolid,
                contentDescription = null, // decorative element
                modifier = Modifier.height(20.dp)
            )
        } else {
            // Default icon
            val icon = item.defaultIcon
            // Last resort when the item has neither a usable URL nor a Font Awesome icon.
            Icon(
                imageVector = icon,
                contentDescription = null, // decorative element
                modifier = Modifier.height(20.dp)
            )
        }
    }
}

@Composable
private fun LabelMenuTabBar(
    item: Item,
    isMinimal: Boolean,
    defaultLang: String,
) {
    // When minimal, nothing is emitted, so the label slot stays empty.
    if (!isMinimal) {
        BoxWithConstraints {
            // Height is pinned to the incoming minimum height constraint so labels line up, and
            // unbounded width lets the single unwrapped line measure wider than the entry.
            Text(
                text = item.title.getText(defaultLang),
                modifier = Modifier
                    .wrapContentWidth(unbounded = true)
                    .height(height = minHeight), // height fixed for a aligned text
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun selectedColorMenuItemTabBar(
    isLight: Boolean,
): Color {
    // On a light tab the selected entry uses primary300, matching the dark bar color; otherwise it
    // is white.
    return if (isLight) AppTheme.colors.primary300 else Color.White
}

@Composable
private fun unselectedColorMenuItemTabBar(
    isLight: Boolean,
): Color {
    // Unselected entries use gray on a light tab, else white at medium content alpha.
    return if (isLight) Color.Gray else Color.White.copy(alpha = ContentAlpha.medium)
}

// PREVIEW
@Preview
@Composable
fun PreviewMenuTabBar() {
    val template = Mock.TemplateMock.getTemplate()

    TemplateTheme {
        // Both non-null assertions throw if the mock template has no layout, menu or items.
        val menu = template.layout?.menu!!
        val items = template.layout?.items!!
        // A fresh controller with no graph has no current destination, so every item renders
        // unselected.
        val currentDestination = rememberNavController().currentDestination

        MenuTabBar(
            menu = menu,
            items = items,
            currentDestination = currentDestination,
            onMainNavigationClicked = { },
            isTemplateLight = template.isLight,
            defaultLang = template.defaultLang,
        )
    }
}
