/*
 * Builds the contents of a Compose navigation drawer: a close button, an optional logo, then one
 * row per item. MenuDrawer takes its background from the menu's burger style via
 * getDrawerBackgroundColor and derives the text color from it. It reads the current navigation
 * destination so each DrawerItem can highlight itself. A row click first passes the item to
 * onMainNavigationClicked, then runs the shared closeDrawer lambda, which launches the suspending
 * drawer close on a coroutine scope tied to this composition.
 */
package fr.velnerel.template.ui.menu.burger

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.templatedata.enums.BurgerStyle
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Menu
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.getText
import kotlinx.coroutines.launch

@Composable
fun MenuDrawer(
    navController: NavController,
    items: List<Item>,
    menu: Menu,
    logo: String?,
    onMainNavigationClicked: (Item) -> Unit,
    scaffoldState: ScaffoldState,
    defaultLang: String,
) {
    // Observing the back stack as state makes the drawer recompose after each navigation, so the
    // highlight follows the user; the value is null until a back stack entry exists.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination
    val backgroundColor = getDrawerBackgroundColor(menu)
    val textColor = backgroundColor.onThisColor()
    val coroutineScope = rememberCoroutineScope()
    // drawerState.close() is a suspend function, so it cannot run directly from a click handler
    // and is launched on the remembered scope instead.
    val closeDrawer: () -> Unit = {
        coroutineScope.launch {
            scaffoldState.drawerState.close()
        }
    }

    LazyColumn(
        modifier =
        Modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        item {
            Spacer(modifier = Modifier.height(52.dp))

            Icon(
                painter = painterResource(R.drawable.icon_close_resgen),
                contentDescription = null,
                modifier =
                Modifier
                    .padding(start = 24.dp)
                    .size(28.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable(onClick = closeDrawer),
                tint =
                when {
                    // A light background such as plain white (luminance 1.0) gets the primary300
                    // tint; darker backgrounds get a white icon so it stays visible.
                    backgroundColor.luminance() > 0.5f -> AppTheme.colors.primary300
                    else -> Color.White
                },
            )
        }

        item {
            // The logo needs both the burger config's logo flag set to true and a non-null URL; a
            // null burger config hides it.
            if (menu.burger?.logo == true && logo != null) {
                Spacer(modifier = Modifier.height(12.dp))
                val context = LocalContext.current
                val request =
                    ImageRequest
                        .Builder(context)
                        .data(logo)
                        .crossfade(true)
                        .build()
                // The painter loads the image asynchronously and fades it in because of
                // crossfade(true).
                val image = rememberAsyncImagePainter(request)

                Image(
                    painter = image,
                    contentDescription = null,
                    modifier =
                    Modifier
                        .padding(horizontal = 44.dp)
                        .fillMaxWidth()
                        .heightIn(max = 200.dp),
                    colorFilter =
                    when {
                        // On dark backgrounds the logo is recoloured solid white. At exactly 0.5
                        // luminance, the close icon above is white while the logo keeps its own
                        // colours, because the two checks use strict opposite comparisons.
                        backgroundColor.luminance() < 0.5f -> ColorFilter.tint(Color.White)
                        else -> null
                    },
                )
            }
            // This spacer sits outside the logo condition, so the first item keeps its gap even
            // when no logo is drawn.
            Spacer(modifier = Modifier.height(40.dp))
        }

        items(items) { item ->
            // Selected when the current destination or one of its parents is this item's route
            val isSelectedItem =
                currentRoute?.hierarchy?.any {
                    // Routes follow the pattern "base_item_<id>", so the item with id 7 matches
                    // "base_item_7". With no current destination the result falls back to false.
                    it.route == "base_item_${item.id}"
                } ?: false

            DrawerItem(
                item = item,
                color = textColor,
                isSelectedItem = isSelectedItem,
                onClick = closeDrawer,
                onMainNavigationClicked = onMainNavigationClicked,
                defaultLang = defaultLang,
            )
        }
    }
}

@Composable
private fun DrawerItem(
    item: Item,
    color: Color,
    isSelectedItem: Boolean,
    onClick: () -> Unit,
    onMainNavigationClicked: (Item) -> Unit,
    defaultLang: String,
) {
    // Unselected rows are dimmed to 33% alpha of the contrast color, while the selected row uses
    // it at full strength.
    val currentColor = if (!isSelectedItem) color.copy(alpha = 0.33f) else color
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
        Modifier
            .fillMaxWidth()
            .height(68.dp)
            .clickable {
                // The navigation callback runs before the drawer starts closing.
                onMainNavigationClicked(item)
                onClick()
            }.padding(horizontal = 44.dp),
    ) {
        // Only the icon of a selected row switches to the secondary300 accent; its text keeps
        // currentColor.
        val tintColor = if (isSelectedItem) AppTheme.colors.secondary300 else currentColor
        val imageModifier = Modifier.height(24.dp)

        val icon = item.fontAwesomeIcon
        // A non-empty remote icon URL takes precedence over the Font Awesome icon. If neither
        // exists, no icon is drawn, but the 24dp spacer below is still added.
        when {
            !item.iconUrl.isNullOrEmpty() -> {
                Icon(
                    painter = rememberAsyncImagePainter(item.iconUrl),
                    contentDescription = null,
                    modifier = imageModifier,
                    tint = tintColor,
                )
            }

            icon != null -> {
                Icon(
                    imageVector = icon.fontAwesomeIconSolid,
                    contentDescription = null,
                    modifier = imageModifier,
                    tint = tintColor,
                )
            }
        }
        Spacer(Modifier.width(24.dp))
        Text(
            text = item.title.getText(defaultLang),
            color = currentColor,
            style = AppTheme.typography.h5,
        )
    }
}

/**
 * The blur styles are 80% alpha versions of the light and normal colors. A menu without burger
 * config falls back to the primary300 color.
 */
@Composable
private fun getDrawerBackgroundColor(menu: Menu): Color =
    when (menu.burger?.style) {
        BurgerStyle.BLUR_LIGHT -> Color.White.copy(alpha = 0.80f)
        BurgerStyle.NORMAL -> AppTheme.colors.primary200
        BurgerStyle.LIGHT -> Color.White
        BurgerStyle.BLUR_NORMAL -> AppTheme.colors.primary200.copy(alpha = 0.8f)
        null -> AppTheme.colors.primary300
    }
