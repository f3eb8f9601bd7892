/*
 * Renders a compact single-column list of trails and points, with optional header rows above them.
 * ModeCompact splits the mixed items by their runtime type, then lays out headers, a trail section
 * and a point section in one LazyColumn, and the ListContent value decides which sections and
 * subtitles appear. Each trail or point row gets its own cell function, which works out an
 * optional subtitle from the ComplementaryInfo mode and passes the title, subtitle and click
 * handler to the shared CompactCell. Header rows use CompactHeaderCell, which adds a leading icon.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.ext.getCustomFieldByTag
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.vo.ComplementaryInfo
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.formatDistance
import java.util.Locale
import kotlin.math.roundToLong

@Composable
fun ModeCompact(
    items: List<Detaillable>,
    types: List<Type>,
    content: ListContent?,
    onItemClicked: (Detaillable) -> Unit,
    headers: List<Triple<String, String, () -> Unit>>?,
    topComplementaryInfo: ComplementaryInfo?,
    bottomComplementaryInfo: ComplementaryInfo?,
    location: LatLng?
) {
    // Items that are neither PointWithDetails nor TrailWithDetails land in neither list and are
    // never shown; within each list the input order is kept.
    val points =
        items.filterIsInstance<PointWithDetails>()
    val trails = items.filterIsInstance<TrailWithDetails>()

    LazyColumn {
        headers?.let {
            items(
                headers
            ) { header ->
                CompactHeaderCell(header.first, header.second, header.third)
                // The last header only gets a separator when no subtitle follows it
                if (header != headers.last() ||
                    (header == headers.last() && items.isNotEmpty() && content != ListContent.ALL)
                ) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 20.dp)
                            .background(Color.Gray)
                    )
                }
            }
        }

        item {
            // This item is emitted even when the condition fails, which leaves an empty slot.
            // Subtitles appear only in ALL mode, where both sections are shown and need labels.
            if (trails.isNotEmpty() && content == ListContent.ALL) {
                Spacer(Modifier.height(20.dp))
                SubTitle(stringResource(R.string.open_explore_trails))
            }
        }

        // When content is null neither section is drawn, so only the headers and the bottom spacer
        // remain; TRAIL mode shows trails without a subtitle.
        if (content == ListContent.ALL || content == ListContent.TRAIL) {
            items(
                trails
            ) { details ->
                TrailCompactCell(details, types, onItemClicked, topComplementaryInfo)
                // Separators go only between rows: the last trail, and any trail that compares
                // equal to it, gets none.
                if (trails.last() != details) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 20.dp)
                            .background(Color.Gray)
                    )
                }
            }
        }

        item {
            if (points.isNotEmpty() && content == ListContent.ALL) {
                Spacer(Modifier.height(20.dp))
                SubTitle(stringResource(R.string.open_explore_points))
            }
        }

        if (content == ListContent.ALL || content == ListContent.POINT) {
            // Point rows work like trail rows but also receive the location, which the DISTANCE
            // mode needs.
            items(points) { details ->
                PointCompactCell(details, types, onItemClicked, topComplementaryInfo, location)

                if (points.last() != details) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 20.dp)
                            .background(Color.Gray)
                    )
                }
            }
        }

        item {
            Spacer(Modifier.height(Dimensions.defaultMarge))
        }
    }
}

@Composable
fun PointCompactCell(
    point: PointWithDetails,
    types: List<Type>,
    onClicked: (item: Detaillable) -> Unit,
    info: ComplementaryInfo?,
    location: LatLng?
) {
    val context = LocalContext.current
    // A point whose typesId is null matches no type, so pointTypes is empty and TYPE mode yields
    // an empty string.
    val pointTypes = types.filter {
        point.point.typesId?.contains(it.id) == true
    }

    // When info is null the point is still shown, with its title and no subtitle.
    val text = info?.let {
        when (info.mode) {
            ComplementaryInfoMode.NONE, null -> null
            ComplementaryInfoMode.DISTANCE -> {
                // Without a location the subtitle is null. A missing latitude or longitude counts
                // as 0.0, and the distance is rounded to the nearest whole number before
                // formatting, so 1234.6 becomes 1235.
                location?.let {
                    formatDistance(
                        location.distanceTo(
                            LatLng(
                                point.point.latitude ?: 0.0,
                                point.point.longitude ?: 0.0
                            )
                        ).roundToLong(),
                        context
                    )
                }
            }
            ComplementaryInfoMode.CUSTOM_FIELD -> point.getCustomFieldByTag(info.customFieldTag)
            ComplementaryInfoMode.TYPE -> {
                // The root locale keeps upper-casing independent of the device language. Types
                // named Museum and Park give MUSEUM - PARK, and a type with no name adds an empty
                // segment.
                pointTypes.joinToString(" - ") { type -> type.name ?: "" }
                    .uppercase(Locale.ROOT)
            }
        }
    }

    CompactCell(
        point.point.name ?: "",
        text
    ) {
        onClicked(point)
    }
}

@Composable
fun TrailCompactCell(
    trail: TrailWithDetails,
    types: List<Type>,
    onClicked: (item: Detaillable) -> Unit,
    info: ComplementaryInfo?
) {
    val trailTypes = types.filter {
        trail.trail.typesId?.contains(it.id) == true
    }

    // As with points, a null info shows the trail cell without a subtitle.
    val text = info?.let {
        when (info.mode) {
            // For trails DISTANCE behaves like NONE, so this function takes no location.
            ComplementaryInfoMode.NONE, ComplementaryInfoMode.DISTANCE, null -> null
            ComplementaryInfoMode.CUSTOM_FIELD -> trail.getCustomFieldByTag(info.customFieldTag)
            ComplementaryInfoMode.TYPE -> {
                trailTypes.joinToString(" - ") { type -> type.name ?: "" }
                    .uppercase(Locale.ROOT)
            }
        }
    }

    CompactCell(
        trail.trail.name ?: "",
        text
    ) {
        onClicked(trail)
    }
}

@Composable
fun CompactCell(title: String, subtitle: String?, onClicked: () -> Unit) {
    // The remembered source keeps the same instance across recompositions, and with indication set
    // to null a tap shows no ripple. Because clickable comes before padding, the padded area is
    // part of the tap target.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClicked
            )
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Compose measures the unweighted subtitle first and gives the title the remaining width,
        // so a long title wraps while the subtitle stays on one line at the end.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = Color.Gray,
            style = AppTheme.typography.body1
        )
        subtitle?.let {
            // A null subtitle drops both the gap and the text, but an empty string still adds the
            // 10dp gap.
            Spacer(Modifier.width(10.dp))
            Text(
                text = it,
                color = Color.Gray,
                maxLines = 1,
                style = AppTheme.typography.body2
            )
        }
    }
}

@Composable
fun CompactHeaderCell(icon: String, text: String, onClicked: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    // Taps behave as in CompactCell, and rows are centred vertically so that the text lines up
    // with the 25dp icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClicked
            )
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With contentDescription set to null, accessibility services read only the text beside
        // the icon.
        Icon(
            icon.fontAwesomeIconSolid,
            contentDescription = null,
            modifier = Modifier.size(25.dp),
            tint = AppTheme.colors.secondary300
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = Color.Gray,
            style = AppTheme.typography.body1
        )
    }
}
