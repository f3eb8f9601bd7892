/*
 * Composes the body of a road book step detail screen inside a ConstraintLayout, rebuilding its
 * constraint references on each composition. Step data and callbacks pass through to ContentLayer,
 * and the scroll position picks the overlay: floating back and map buttons at the very top, a
 * toolbar with the formatted step date once scrolled. It writes to the shared tracker and
 * composition-source holders, then hands the scope, start/end state and channel to a remembered
 * side effect that runs after composition.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import kotlinx.coroutines.channels.Channel
import java.util.Locale

@Composable
fun RoadBookStepDetailConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Any>,
    end: MutableState<Any>,
    roadBookStep: RoadBookStep?,
    points: List<RoadBookStepPoint>?,
    types: List<RoadBookPointType>?,
    scrollState: ScrollState,
    mapSize: Long,
    onDownloadPDF: () -> Unit,
    onUpdateRoadBookStep: (RoadBookStep) -> Unit,
    goToDetailScreen: (RoadBookStepPoint, RoadBookStep) -> Unit,
    isLast: Boolean,
    goToShowAllPointsScreen: (List<RoadBookStepPoint>?) -> Unit,
    onBackNavigationClick: () -> Unit,
    goToMapFullScreenScreen: () -> Unit,
    isStepPointsLoaded: Boolean,
    layout: Layout,
    openDrawer: () -> Unit
) {
    // Writing the tracker state on every composition marks that this content has been composed
    // again.
    contentTracker.value = Unit
    // Only an Unknown source is overwritten, so a value already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Reset must come before createRefs so constraints and references from the previous
    // composition do not accumulate in the scope.
    scope.reset()
    val (backButton, mapButton, toolbar) = scope.createRefs()
    ContentLayer(
        roadBookStep,
        points,
        types,
        scrollState,
        mapSize,
        onDownloadPDF,
        onUpdateRoadBookStep,
        goToDetailScreen,
        isLast,
        goToShowAllPointsScreen,
    )
    with(scope) {
        // An offset of exactly 0 means the content is at its top; any scroll, even 1 pixel, swaps
        // the two buttons for the toolbar.
        if (scrollState.value == 0) {
            // Back button
            IconButton(
                modifier = Modifier
                    .constrainAs(backButton, backButtonConstraints)
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white_0d7),
                onClick = onBackNavigationClick,
                content = {
                    Icon(
                        modifier = Modifier.size(16.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_24dp),
                        contentDescription = "back",
                        tint = AppTheme.colors.gray87
                    )
                }
            )
            // Map button
            IconButton(
                modifier = Modifier
                    .constrainAs(mapButton, mapButtonConstraints(LocalDensity.current, mapSize))
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white_0d7),
                onClick = goToMapFullScreenScreen,
                content = {
                    stepPointsIcon(isStepPointsLoaded)
                },
                enabled = isStepPointsLoaded
            )
        } else {
            // Toolbar
            MenuAppBar(
                modifier = Modifier
                    .constrainAs(toolbar, scrollStepConstraints)
                    .fillMaxWidth()
                    .graphicsLayer(scrollGraphicsBlock(scrollState)),
                title = formatDate(
                    1000 * (roadBookStep?.date ?: 0L),
                    DateFormat.EEEE_dd_MMMM
                )?.replaceFirstChar { it.uppercase(Locale.ROOT).first() } ?: "",
                layout = layout,
                openNavigationDrawer = openDrawer,
                navigate = onBackNavigationClick
            )
        }
    }
    // Keyed on scope and channel, so the same side-effect object is reused across recompositions
    // until either changes.
    val sideEffect = remember(scope, channel) {
        RoadBookStepDetailSideEffect(
            scope,
            start,
            end,
            channel,
        )
    }
    // SideEffect runs the remembered object after every successful composition of this content.
    SideEffect(sideEffect)
}
