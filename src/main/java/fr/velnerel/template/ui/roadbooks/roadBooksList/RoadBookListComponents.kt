/*
 * Renders a titled section of road book cards inside a lazy list. The LazyListScope extension adds
 * a header, a gap and one card per road book. Each card is a clickable Surface holding the name, a
 * divider and a row of three icon, value and label elements for distance, positive elevation and
 * departure date. A single isPast flag passes from the section into every card and element, where
 * it halves the alpha of backgrounds, text and icon tints and lowers the shadow elevation. Clicks
 * leave through onItemClicked, carrying the road book's id.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.ext.getFontAwesomeIconRegular
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.grey
import fr.velnerel.template.theme.grey400
import fr.velnerel.template.theme.white
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate

/**
 * Adds nothing when roadBooks is empty, so no header appears on its own. Otherwise it emits two
 * items for the header and its 10 dp gap, then one item per road book. isPast defaults to false
 * and is passed unchanged to each card.
 */
fun LazyListScope.listRoadBooksItems(
    roadBooks: List<RoadBook>,
    title: String,
    onItemClicked: (String) -> Unit,
    isPast: Boolean = false
) {
    if (roadBooks.isNotEmpty()) {
        item {
            Text(
                text = title,
                style = AppTheme.typography.h6.copy(
                    color = grey400,
                    fontSize = 20.sp
                )
            )
        }
        item {
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Missing data falls back to defaults: an empty name, 0 km, 0 m and a start date of 0L.
        // Distance and elevation are truncated by toInt, so 12.9 km shows as 12.
        itemsIndexed(
            roadBooks
        ) { index: Int, item: RoadBook ->
            RoadBooksListItem(
                title = item.name ?: "",
                km = item.totalDistance?.toInt() ?: 0,
                positiveElevation = item.totalPositiveElevation?.toInt() ?: 0,
                date = item.startDate ?: 0L,
                isPast = isPast,
            ) {
                // Passes the id of the road book this card was built from.
                onItemClicked.invoke(item.id)
            }
            // Cards are separated by 16 dp. After the last one, where index equals lastIndex, a 40
            // dp gap is added instead. With three road books the gaps are 16, 16 and 40.
            if (index < roadBooks.lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Draws one road book card. Active cards get a white background and 4 dp elevation, while past
 * ones get grey at half alpha and 2 dp.
 */
@Composable
private fun RoadBooksListItem(
    title: String,
    km: Int,
    positiveElevation: Int,
    date: Long,
    isPast: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val backgroundColor = if (!isPast) white else grey.copy(alpha = .5f)
    // formatDate may return null, in which case the departure value shows as an empty string.
    val formattedDate = date.formatDate(DateFormat.dd_MMM) ?: ""
    Surface(
        modifier = modifier
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        elevation = if (!isPast) 4.dp else 2.dp
    ) {
        Column(
            modifier = modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // The title colour is derived from isPast here, and the same half-alpha pattern
            // repeats for each coloured part below.
            val primary300 =
                if (!isPast) AppTheme.colors.primary300 else AppTheme.colors.primary300.copy(
                    alpha = .5f
                )
            Text(
                modifier = Modifier.padding(bottom = 12.dp),
                text = title,
                style = MaterialTheme.typography.h6.copy(color = primary300)
            )
            Divider(
                modifier = Modifier.fillMaxSize(),
                color = grey,
                thickness = 1.dp
            )
            // SpaceBetween pushes the first element to the left edge and the last to the right,
            // with the middle one centred in the space between them.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The km integer is substituted into a formatted string resource, so the unit text
                // comes from resources rather than code.
                RoadBookListItemElement(
                    value = stringResource(R.string.generic_distance_km_only, km),
                    description = stringResource(R.string.roadbook_trip_distance),
                    icon = {
                        Icon(
                            imageVector = getFontAwesomeIconSolid("fa-map-signs"),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = if (!isPast) grey400 else grey400.copy(alpha = .5f)
                        )
                    },
                    isPast = isPast
                )
                RoadBookListItemElement(
                    value = stringResource(R.string.generic_distance_meter_only, positiveElevation),
                    description = stringResource(R.string.roadbook_trip_positive_elevation_gain),
                    icon = {
                        Icon(
                            imageVector = getFontAwesomeIconSolid("fa-chart-line"),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = if (!isPast) grey400 else grey400.copy(alpha = .5f)
                        )
                    },
                    isPast = isPast
                )
                // The calendar icon uses the regular icon set and the nuance400 colour, unlike the
                // two solid grey400 icons before it.
                RoadBookListItemElement(
                    value = "${formattedDate}",
                    description = stringResource(R.string.generic_departure),
                    icon = {
                        val nuance400 =
                            if (!isPast) AppTheme.colors.nuance400 else AppTheme.colors.nuance400.copy(
                                alpha = .5f
                            )
                        Icon(
                            imageVector = getFontAwesomeIconRegular("fa-calendar-alt"),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = nuance400
                        )
                    },
                    isPast = isPast
                )
            }
        }
    }
}

/**
 * Lays out a caller-supplied icon followed by a bold value above a caption description, 8 dp to
 * its right. Only the value text fades when isPast is true. The description keeps nuance200 at
 * full alpha, and the icon's tint is left to the caller's lambda.
 */
@Composable
fun RoadBookListItemElement(
    value: String,
    description: String,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    isPast: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon.invoke()
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(
                text = value,
                color = if (!isPast) grey400 else grey400.copy(alpha = .5f),
                fontWeight = FontWeight.Bold
            )
            Text(
                text = description,
                color = AppTheme.colors.nuance200,
                style = AppTheme.typography.caption
            )
        }
    }
}
