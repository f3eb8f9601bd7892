/*
 * Renders one road book step as a clickable rounded card: a date header, an estimated walking
 * time, a departure/arrival route diagram and a row of three figures (distance, positive
 * elevation, points count). RoadBookStepCell turns its second-based date and duration into
 * milliseconds before formatting them, and shows an empty string when a formatter returns null.
 * The route section is drawn by RoadBookStepRouteDetail, which takes isFirst and isLast from the
 * cell so the opening and closing steps get accented markers. The figures reuse
 * RoadBookListItemElement from the list screen.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListItemElement
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import fr.velnerel.template.utils.date.formatDuration
import java.util.Locale

/**
 * distance and positiveElevation are shown after toLong, which truncates rather than rounds, so
 * 12.9 km displays as 12. onClicked runs on a tap anywhere on the card because clickable sits on
 * the Surface modifier.
 */
@Composable
fun RoadBookStepCell(
    date: Long,
    estimate_walk_time: Long,
    distance: Double,
    positiveElevation: Double,
    pointsCounts: Int,
    startLocation: String,
    endLocation: String,
    isFirst: Boolean,
    isLast: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so its padding or sizing wraps the clickable area
    // rather than sitting inside it.
    Surface(
        modifier = modifier
            .clickable { onClicked() }
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppTheme.colors.nuance0_white,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // date and estimate_walk_time are given in seconds
            Text(
                text = (date * DateUtils.SECOND_IN_MILLIS).formatDate(DateFormat.EEEE_dd_MMMM)?.uppercase(Locale.ROOT) ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primary300,
                style = AppTheme.typography.h5
            )
            // A walk time of 5400 seconds becomes 5,400,000 ms before formatDuration runs. If it
            // returns null, an empty string is inserted into the resource template, so the label
            // text still appears.
            Text(
                text = stringResource(
                    id = R.string.roadbook_step_estimated_walking_time,
                    formatDuration(estimate_walk_time * DateUtils.SECOND_IN_MILLIS) ?: ""
                ),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.primary300.copy(alpha = 0.5f),
                style = AppTheme.typography.subtitle2
            )
            // isFirst and isLast only change the marker tints and the end icon. They do not change
            // the layout of the texts.
            RoadBookStepRouteDetail(
                startLocation,
                endLocation,
                isFirst = isFirst,
                isLast = isLast
            )
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.nuance200.copy(alpha = 0.3f),
                thickness = 1.dp,
            )
            // SpaceBetween pins the first figure to the start edge and the last to the end edge,
            // with the middle one centred in the remaining space.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The final Modifier and false arguments are passed the same way to all three
                // elements, so the three figures share one look.
                RoadBookListItemElement(
                    stringResource(id = R.string.generic_distance_km_only, distance.toLong()),
                    stringResource(id = R.string.roadbook_trip_distance),
                    {
                        Icon(
                            imageVector = getFontAwesomeIconSolid(iconName = "fa-route"),
                            contentDescription = null
                        )
                    },
                    Modifier,
                    false
                )
                // Elevation is shown in whole meters. For example, 348.7 becomes 348 through the
                // same truncation.
                RoadBookListItemElement(
                    stringResource(id = R.string.generic_distance_meter_only, positiveElevation.toLong()),
                    stringResource(id = R.string.roadbook_trip_positive_elevation_gain),
                    {
                        Icon(
                            imageVector = getFontAwesomeIconSolid(iconName = "fa-mountain"),
                            contentDescription = null
                        )
                    },
                    Modifier,
                    false
                )
                // pointsCounts is passed as the format argument of a plural-free string resource,
                // so 0 and 1 use the same wording.
                RoadBookListItemElement(
                    stringResource(id = R.string.roadbook_step_poi, pointsCounts), stringResource(id = R.string.generic_to_see),
                    {
                        Icon(
                            imageVector = getFontAwesomeIconSolid(iconName = "fa-eye"),
                            contentDescription = null
                        )
                    },
                    Modifier,
                    false
                )
            }
        }
    }
}

/**
 * Draws a vertical timeline on the left (start dot, 3dp connector, end marker) beside departure
 * and arrival headings with their location texts. isFirst and isLast default to false, which gives
 * neutral markers when the composable is used on its own.
 */
@Composable
fun RoadBookStepRouteDetail(
    startLocation: String,
    endLocation: String,
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
    isLast: Boolean = false
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // Each of the seven references is bound to exactly one child through constrainAs.
        // Constraints may name a reference whose child is declared further down, because
        // ConstraintLayout resolves all of them together.
        val (startIcon, endIcon, line, departureLabel, fromText, arrivalLabel, toText) = createRefs()
        val dotCircleIcon = getFontAwesomeIconSolid(iconName = "fa-dot-circle")
        Icon(
            imageVector = dotCircleIcon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(startIcon) {
                    // The dot's bottom links to the line's top and the line's top links back to
                    // the dot's bottom, so the connector starts directly under the dot.
                    top.linkTo(departureLabel.top)
                    bottom.linkTo(line.top)
                    start.linkTo(parent.start)
                }
                .size(15.dp),
            tint = if (isFirst) AppTheme.colors.secondary300 else AppTheme.colors.nuance200
        )
        // fillToConstraints stretches the connector from under the dot to above the end marker.
        // Its length therefore follows the height of the text column. The empty content lambda
        // leaves only the painted colour.
        Surface(
            modifier = Modifier
                .constrainAs(line) {
                    top.linkTo(startIcon.bottom)
                    bottom.linkTo(endIcon.top)
                    start.linkTo(startIcon.start)
                    end.linkTo(startIcon.end)
                    height = Dimension.fillToConstraints
                }
                .width(3.dp),
            color = AppTheme.colors.nuance100
        ) {}
        // The last step gets the checkered flag, drawn 20dp wide, while other steps use the map
        // marker at 15dp. Both are 20dp tall.
        val mapIcon = getFontAwesomeIconSolid(iconName = if (isLast) "fa-flag-checkered" else "fa-map-marker-alt")
        Icon(
            imageVector = mapIcon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(endIcon) {
                    // Linking start and end to the line centres the end marker horizontally on the
                    // connector, whichever width it has.
                    top.linkTo(arrivalLabel.top)
                    start.linkTo(line.start)
                    end.linkTo(line.end)
                }
                .height(20.dp)
                .width(if (isLast) 20.dp else 15.dp),
            tint = if (isLast) AppTheme.colors.secondary300 else AppTheme.colors.nuance200
        )
        Text(
            text = stringResource(R.string.generic_departure),
            modifier = Modifier.constrainAs(departureLabel) {
                top.linkTo(parent.top)
                // The 16dp gap is measured from the connector. The other three texts align to
                // departureLabel.start, so all four share one left edge.
                start.linkTo(line.end, 16.dp)
            },
            color = AppTheme.colors.nuance400,
            style = AppTheme.typography.subtitle1
        )
        Text(
            text = stringResource(id = R.string.roadbook_step_from, startLocation),
            modifier = Modifier
                .constrainAs(fromText) {
                    // The fixed 250dp width makes long location names wrap within that width
                    // instead of pushing past it.
                    top.linkTo(departureLabel.bottom, 4.dp)
                    start.linkTo(departureLabel.start)
                }
                .width(250.dp),
            color = AppTheme.colors.nuance300,
            style = AppTheme.typography.body1
        )
        Text(
            text = stringResource(R.string.generic_arrival),
            modifier = Modifier.constrainAs(arrivalLabel) {
                // This 20dp gap, together with the height of the from text, sets how far the end
                // marker sits below the dot, and so how long the connector is.
                top.linkTo(fromText.bottom, 20.dp)
                start.linkTo(departureLabel.start)
            },
            color = AppTheme.colors.nuance400,
            style = AppTheme.typography.subtitle1
        )
        Text(
            text = stringResource(id = R.string.roadbook_step_to, endLocation),
            modifier = Modifier
                .constrainAs(toText) {
                    top.linkTo(arrivalLabel.bottom, 4.dp)
                    start.linkTo(departureLabel.start)
                }
                .width(250.dp),
            color = AppTheme.colors.nuance300,
            style = AppTheme.typography.body1
        )
    }
}
