/*
 * Draws a Material top app bar whose colors, navigation slot and action icons depend on the
 * layout's navigation settings and on state held by the view model. The bar's navigation slot
 * shows a back arrow, a burger button or nothing, picked in that order of priority. The trailing
 * icons are read from the view model's icon manager on every recomposition. The private helper
 * below supplies the burger button.
 */
package fr.velnerel.template.ui.menu.burger

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import fr.velnerel.template.R
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.model.TopAppBarComposableIcon
import fr.velnerel.template.model.TopAppBarResIcon
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.MainActivityViewModel

@Composable
fun MenuAppBar(
    title: String,
    layout: Layout,
    openDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    model: MainActivityViewModel = hiltViewModel(),
    onBackNavigationClick: (() -> Unit)? = null,
    customOnBackNavigationClick: (() -> Unit)? = null
) {
    // The light style gives a white bar. Any other style, or a null navigation, uses the theme's
    // nav background, and the icon color below is inverted to match.
    val containerColor = if (layout.navigation?.style == NavigationStyle.LIGHT) {
        Color.White
    } else {
        AppTheme.colors.navBackground
    }
    val iconsColor = if (layout.navigation?.style == NavigationStyle.LIGHT) {
        AppTheme.colors.secondary300
    } else {
        Color.White
    }
    // Collecting as state makes the bar recompose whenever the manager changes this flag, so the
    // back arrow appears or disappears without the caller passing it in.
    val backNavigationEnabled by model.mainBackNavigationManager.backNavigationEnabled.collectAsState()

    TopAppBar(
        title = {
            Text(
                text = title,
                style = AppTheme.typography.h2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier.wrapContentHeight(),
        navigationIcon = when {
            (customOnBackNavigationClick != null || backNavigationEnabled) -> {
                {
                    // Invoking a lambda yields Unit, which is never null, so the fallback runs
                    // only when no custom handler was given. If both handlers are null, tapping
                    // does nothing.
                    IconButton(onClick = {
                        customOnBackNavigationClick?.invoke() ?: onBackNavigationClick?.invoke()
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.ios_nav_back_resgen),
                            contentDescription = null,
                            tint = iconsColor
                        )
                    }
                }
            }

            // The burger appears only when no back arrow is shown. It needs both the BURGER type
            // and a non-null burger menu.
            layout.navigation?.type == NavigationType.BURGER && layout.menu?.burger != null -> {
                {
                    IconAppBar {
                        openDrawer()
                    }
                }
            }

            else -> {
                // Null leaves the navigation slot out entirely, so the title starts at the bar's
                // edge.
                null
            }
        },
        actions = {
            model.topAppBarIconManager.icons.collectAsState().value.forEach { appBarIcon ->
                when (appBarIcon) {
                    is TopAppBarResIcon -> {
                        // Drawable icons are tinted with iconsColor. Composable icons draw
                        // themselves untinted, and icons of any other type are skipped.
                        IconButton(onClick = appBarIcon.onClick) {
                            Icon(
                                painter = painterResource(id = appBarIcon.drawable),
                                contentDescription = null,
                                tint = iconsColor
                            )
                        }
                    }

                    is TopAppBarComposableIcon -> {
                        IconButton(onClick = appBarIcon.onClick) {
                            appBarIcon.icon()
                        }
                    }

                    else -> Unit
                }
            }
        },
        backgroundColor = containerColor,
        contentColor = containerColor.onThisColor(),
        elevation = 0.dp
    )
}

/**
 * The icon is given no explicit tint, so it takes the content color set by the bar rather than
 * iconsColor.
 */
@Composable
private fun IconAppBar(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.menu_burger_top_bar_resgen),
            contentDescription = null
        )
    }
}
