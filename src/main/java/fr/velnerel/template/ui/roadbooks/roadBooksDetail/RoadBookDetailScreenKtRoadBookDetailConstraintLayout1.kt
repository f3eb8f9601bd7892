/*
 * Lays out the road book detail inside a ConstraintLayout scope. ContentLayer is always drawn with
 * the book, steps, scroll state, map size and the edit, delete, PDF and step callbacks. At scroll
 * offset zero, two round white buttons float over it for going back and opening the full-screen
 * map. After any scroll, a full-width MenuAppBar replaces both buttons.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar

/**
 * Holds the inputs taken from the enclosing screen, and invoke must run during composition with
 * the ConstraintLayout's own scope.
 */
class RoadBookDetailScreenKtRoadBookDetailConstraintLayout1(
    val roadBook: RoadBook,
    val steps: List<*>,
    val scrollState: ScrollState,
    val mapSize: IntSize,
    val onUpdateRoadBook: Function3<*, *, *, *>,
    val onDeleteRoadBook: () -> Unit,
    val onDownloadPDF: () -> Unit,
    val goToStepDetail: Function2<*, *, *>,
    val onBackNavigationClick: () -> Unit,
    val goToMapFullScreenScreen: () -> Unit,
    val layout: Layout,
    val openDrawer: () -> Unit,
) {
    // Detail content; floating back and map buttons while scrolled to the top, the app bar otherwise
    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        with(scope) {
            // The three references exist only in this scope, and each is given to the one overlay
            // element that uses it.
            val (backButton, mapButton, appBar) = createRefs()
            // ContentLayer is emitted first, so the buttons or app bar emitted after it are drawn
            // on top.
            ContentLayer(
                roadBook,
                steps,
                scrollState,
                mapSize,
                onUpdateRoadBook,
                onDeleteRoadBook,
                onDownloadPDF,
                goToStepDetail,
            )
            // Reading scrollState.value here recomposes this block on every scroll change. Only an
            // exact offset of zero shows the buttons, so scrolling by a single pixel already
            // switches to the app bar.
            if (scrollState.value == 0) {
                IconButton(
                    onClick = { onBackNavigationClick() },
                    modifier = Modifier
                        .constrainAs(backButton, BackButtonConstraints)
                        .clip(CircleShape)
                        .background(AppTheme.colors.nuance0_white),
                    content = backButtonIcon,
                )
                // Density is read from the composition so that MapButtonConstraints can position
                // the map button relative to the map size.
                val density = LocalDensity.current
                // Keyed on density and mapSize, the constraint object is rebuilt only when one of
                // them changes.
                val mapButtonConstraints = remember(density, mapSize) { MapButtonConstraints(density, mapSize) }
                IconButton(
                    onClick = { goToMapFullScreenScreen() },
                    modifier = Modifier
                        .constrainAs(mapButton, mapButtonConstraints)
                        .clip(CircleShape)
                        .background(AppTheme.colors.nuance0_white),
                    content = mapButtonIcon,
                )
            } else {
                // The same layer object is kept across recompositions for as long as the
                // ScrollState instance stays the same.
                val appBarLayer = remember(scrollState) { AppBarGraphicsLayer(scrollState) }
                // A null book name gives an empty title.
                MenuAppBar(
                    roadBook.name ?: "",
                    layout,
                    openDrawer,
                    Modifier
                        .constrainAs(appBar, AppBarConstraints)
                        .fillMaxWidth()
                        .graphicsLayer(appBarLayer),
                    onBackNavigationClick = onBackNavigationClick,
                )
            }
        }
    }
}
