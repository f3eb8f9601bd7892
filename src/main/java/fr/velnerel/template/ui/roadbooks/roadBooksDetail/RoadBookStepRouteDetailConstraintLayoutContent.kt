/*
 * Lays out one road book step inside a ConstraintLayout scope: a departure icon, a vertical line
 * and an arrival icon form a left column, with departure and arrival titles and locations to its
 * right. The icons and line are tied to the text rows, so the text decides the column's height.
 * isFirst and isLast switch icon styles. After each composition a side effect snapshots the
 * scope's constraints and either seeds the start and end set states or, once both are set, sends
 * the snapshot on the channel.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

import kotlinx.coroutines.channels.Channel

/**
 * Content of the [ConstraintLayoutScope] of a road book step route: departure and arrival icons joined by a line,
 * next to the departure and arrival titles and locations.
 */
@Composable
fun RoadBookStepRouteDetailConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    startConstraintSet: MutableState<RawConstraintSet?>,
    endConstraintSet: MutableState<RawConstraintSet?>,
    scope: ConstraintLayoutScope,
    isFirst: Boolean,
    isLast: Boolean,
    startLocation: String,
    endLocation: String,
) = with(scope) {
    contentTracker.value = Unit

    // Only a source still at Unknown is marked as Content; a source already set to any other value
    // is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Clears the scope's recorded constraints and reference counter before the refs are created,
    // so each composition rebuilds the layout from the same starting state.
    reset()

    // The seven refs are destructured in order, so a name's position here decides which ref it
    // gets.
    val (departureImage, arrivalImage, signLine, departureText, departureLocation, arrivalText, arrivalLocation) =
        createRefs()

    Icon(
        imageVector = getFontAwesomeIconSolid("fa-dot-circle"),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(departureImage) {
                // Centers the departure dot vertically on the departure title and horizontally on
                // the line.
                top.linkTo(departureText.top)
                bottom.linkTo(departureText.bottom)
                start.linkTo(signLine.start)
                end.linkTo(signLine.end)
            }
            .size(15.dp),
        tint = if (isFirst) AppTheme.colors.secondary300 else AppTheme.colors.nuance200
    )

    Surface(
        modifier = Modifier
            .constrainAs(signLine) {
                // The line stretches between the two icons with a 5 dp gap at each end; its height
                // comes from these links rather than a fixed size.
                top.linkTo(departureImage.bottom, 5.dp)
                bottom.linkTo(arrivalImage.top, 5.dp)
                height = Dimension.fillToConstraints
                start.linkTo(parent.start, 10.dp)
            }
            .width(3.dp),
        color = AppTheme.colors.nuance100,
        content = {}
    )

    Icon(
        getFontAwesomeIconSolid(if (isLast) "fa-flag-checkered" else "fa-map-marker-alt"),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(arrivalImage) {
                top.linkTo(arrivalText.top)
                bottom.linkTo(arrivalText.bottom)
                start.linkTo(signLine.start)
                end.linkTo(signLine.end)
                height = Dimension.fillToConstraints
            }
            .height(20.dp)
            .width(if (isLast) 20.dp else 15.dp),
        tint = if (isLast) AppTheme.colors.secondary300 else AppTheme.colors.nuance200
    )

    Text(
        text = stringResource(R.string.generic_departure),
        modifier = Modifier.constrainAs(departureText) {
            top.linkTo(parent.top)
            start.linkTo(
                signLine.end,
                10.dp
            )
        },
        color = AppTheme.colors.nuance400,
        style = AppTheme.typography.subtitle1
    )

    Text(
        text = stringResource(id = R.string.roadbook_step_from, startLocation),
        modifier = Modifier
            .constrainAs(departureLocation) {
                top.linkTo(departureText.bottom)
                start.linkTo(
                    departureText.start,
                    0.dp
                )
                end.linkTo(parent.end, 10.dp)
            }
            .width(250.dp),
        color = AppTheme.colors.nuance300,
        style = AppTheme.typography.body1
    )

    Text(
        text = stringResource(R.string.generic_arrival),
        modifier = Modifier.constrainAs(arrivalText) {
            top.linkTo(departureLocation.bottom)
            start.linkTo(
                departureText.start,
                0.dp
            )
        },
        color = AppTheme.colors.nuance400,
        style = AppTheme.typography.subtitle1
    )

    Text(
        text = stringResource(id = R.string.roadbook_step_to, endLocation),
        modifier = Modifier
            .constrainAs(arrivalLocation) {
                top.linkTo(arrivalText.bottom)
                start.linkTo(
                    departureText.start,
                    0.dp
                )
                // Linking the last row to the parent bottom closes the vertical chain, so the
                // layout's height covers all four text rows.
                bottom.linkTo(parent.bottom)
            }
            .width(250.dp),
        color = AppTheme.colors.nuance300,
        style = AppTheme.typography.body1
    )

    // Keying remember on the scope and the channel keeps one effect lambda until either changes;
    // SideEffect runs it after each successful composition.
    SideEffect(
        effect = remember(this, channel) {
            {
                val set = RawConstraintSet(containerObject.clone())
                // On the first composition both states are null, so the snapshot seeds them; after
                // that each new snapshot goes to the channel instead, and trySend does not suspend
                // and its result is ignored.
                if (startConstraintSet.value != null && endConstraintSet.value != null) {
                    channel.trySend(set)
                } else {
                    startConstraintSet.value = set
                    // Both states end up holding the same snapshot, so the start and end
                    // constraints match until a later snapshot is sent.
                    endConstraintSet.value = startConstraintSet.value
                }
            }
        }
    )
}
