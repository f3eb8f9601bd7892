/*
 * Builds the explore screen's list as one LazyColumn whose content depends on a quiz flag and a
 * SectionMode. ModeList picks which items appear and under which titles, then hands each point,
 * trail or quiz to PointCell, TrailCell or QuizCell. The point and trail cells turn up to two
 * ComplementaryInfo settings into text and icon lines for the private HorizontalListCell card.
 * Optional header shortcuts always come first and a bottom spacer always comes last. Clicks travel
 * back up as the clicked Detaillable through the caller's onItemClicked.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.ext.getCustomFieldByTag
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.ext.indexMap
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.CellWithArrowNext
import fr.velnerel.template.utils.formatDistance
import kotlin.math.roundToLong

/**
 * Entry point for the list. When quizMode is true, listMode and listContent are ignored and only
 * quizzes are shown. Otherwise listMode picks the layout: type sections, or trails then points.
 * headerInfo and secondaryHeaderInfo are passed unchanged to every point and trail cell. coords is
 * used only by points in DISTANCE mode.
 */
@Composable
fun ModeList(
    items: List<Detaillable>,
    types: List<Type>,
    listContent: ListContent?,
    listMode: SectionMode?,
    onItemClicked: (Detaillable) -> Unit,
    headers: List<Triple<String, String, () -> Unit>>?,
    headerInfo: ComplementaryInfo?,
    secondaryHeaderInfo: ComplementaryInfo?,
    coords: LatLng?,
    quizMode: Boolean = false
) {
    // The 16.dp spacing applies between every emitted item, titles and spacers included. So each
    // extra 10.dp Spacer item below adds 10.dp plus two 16.dp gaps.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        // Each header Triple is read as icon name, text and click action. The block is skipped
        // entirely when headers is null.
        if (headers != null) {
            item {
                Text(
                    modifier = Modifier.padding(horizontal = 26.dp),
                    text = "TOP LIST",
                    style = AppTheme.typography.h2
                )
            }
            // Rows are indexed by position with no keys, so list changes recompose by index.
            items(headers.size) { position ->
                val header = headers[position]
                HeaderCell(
                    icon = header.first,
                    text = header.second,
                    onClicked = header.third
                )
            }
        }
        // Quiz mode replaces every listMode branch below.
        if (quizMode == true) {
            // Items that are not QuizDetaillable are silently dropped in quiz mode.
            val quizzes = items.filterIsInstance<QuizDetaillable>()
            item {
                Text(
                    modifier = Modifier.padding(horizontal = 26.dp),
                    text = stringResource(id = R.string.quiz_title),
                    style = AppTheme.typography.h2
                )
            }

            // Each quiz row forwards the quiz itself as the clicked Detaillable.
            items(quizzes.size) { position ->
                val quiz = quizzes[position]
                QuizCell(quiz, onClicked = { onItemClicked(it) })
            }

        } else when (listMode) {
            // Groups items under one subtitle per type id. An item tagged with several ids is
            // listed once under each of them.
            SectionMode.TYPE -> {
                // With a null listContent, all items are kept, the same as ALL.
                val points = when (listContent) {
                    ListContent.ALL -> items
                    ListContent.POINT -> items.filterIsInstance<PointWithDetails>()
                    ListContent.TRAIL -> items.filterIsInstance<TrailWithDetails>()
                    else -> items
                }

                // One section per type id, ordered by the position of the type in the sorted types
                val mapType = types.sortedBy { it.id }.map { it.id }.indexMap()
                val sections = mutableMapOf<String, List<Detaillable>>()
                // Every type id of every item is flattened, duplicates included, then ordered by
                // its lookup in mapType. Ids absent from types give null, and sortedBy places
                // nulls first. mutableMapOf keeps the first insertion position when a repeated id
                // is assigned again. Example: items tagged [b, a] and [a] with types sorted a, b
                // give section a holding both items, then section b holding the first item.
                points.map { it.typesIds }.flatten().sortedBy { mapType[it] }.forEach { typeId ->
                    sections[typeId] = points.filter { it.typesIds.contains(typeId) }
                }
                // The title is emitted only when a type with that id exists and has a non-null
                // name. Otherwise the section's rows still appear, with no spacer or title above
                // them.
                sections.forEach { entry ->
                    types.firstOrNull { getType ->
                        getType.id == entry.key
                    }?.name?.let { typeNameTitle ->
                        item {
                            Spacer(Modifier.height(10.dp))
                        }
                        item {
                            SubTitle(text = typeNameTitle)
                        }
                    }

                    items(entry.value.size) { position ->
                        val point = entry.value[position]
                        // Only points and trails produce a row; any other Detaillable gets an
                        // empty lazy item.
                        when (point) {
                            is PointWithDetails -> {
                                PointCell(point, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo, coords)
                            }
                            is TrailWithDetails -> {
                                TrailCell(point, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo)
                            }
                        }
                    }
                }

                // Items with no type ids never enter sections above, so they are collected here
                // under a fixed section name.
                val untypedPoints = points.filter { it.typesIds.isEmpty() == true }

                if (untypedPoints.isNotEmpty()) {

                    item {
                        Spacer(Modifier.height(10.dp))
                    }

                    item {
                        SubTitle(text = stringResource(R.string.main_without_type_section_name))
                    }

                    items(untypedPoints.size) { position ->
                        val point = untypedPoints[position]
                        when (point) {
                            is PointWithDetails -> {
                                PointCell(point, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo, coords)
                            }
                            is TrailWithDetails -> {
                                TrailCell(point, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo)
                            }
                        }
                    }

                }

            }
            SectionMode.ALPHABETICAL -> {

            }
            // Trails are emitted before points. The large titles and subtitles appear only for
            // ListContent.ALL.
            SectionMode.CONTENT, null -> {
                val points = items.filterIsInstance<PointWithDetails>()
                val trails = items.filterIsInstance<TrailWithDetails>()

                // The title block depends on the trails list, so no trail title appears when there
                // are no trails.
                if (trails.isNotEmpty() == true) {

                    if (listContent == ListContent.ALL) {
                        item {
                            Text(
                                modifier = Modifier.padding(horizontal = 26.dp),
                                text = stringResource(R.string.trail_list_header_title),
                                style = AppTheme.typography.h2
                            )
                        }

                        item {
                            SubTitle(text = stringResource(R.string.main_section))
                        }
                    }

                    // Trails are listed only for ALL or TRAIL. With a null listContent, neither
                    // this block nor the point block at the end emits rows.
                    if (listContent == ListContent.ALL || listContent == ListContent.TRAIL) {
                        items(trails.size) { position ->
                            val trail = trails[position]
                            TrailCell(trail, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo)
                        }
                    }
                }

                if (points.isNotEmpty() == true) {

                    if (listContent == ListContent.ALL) {
                        item {
                            Text(
                                modifier = Modifier.padding(horizontal = 26.dp),
                                text = stringResource(R.string.point_list_header_title),
                                style = AppTheme.typography.h2
                            )
                        }

                        item {
                            SubTitle(text = stringResource(R.string.main_section))
                        }
                    }

                    // Points are listed only for ALL or POINT, mirroring the trail rule above.
                    if (listContent == ListContent.ALL || listContent == ListContent.POINT) {
                        items(points.size) { position ->
                            val point = points[position]
                            PointCell(point, types = types, { onItemClicked(it) }, headerInfo, secondaryHeaderInfo, coords)
                        }
                    }
                }
            }
        }

        // Trailing spacer emitted in every mode, so the last card is not flush with the list end.
        item {
            Spacer(Modifier.height(10.dp))
        }

    }
}

/**
 * Section title with the same horizontal inset and h2 style as the other list titles.
 */
@Composable
fun SubTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 26.dp),
        style = AppTheme.typography.h2
    )
}

/**
 * Shortcut card drawn with the same 108.dp height, 12.dp rounded corners and white background as
 * HorizontalListCell, so headers line up with item cards.
 */
@Composable
fun HeaderCell(icon: String, text: String, onClicked: () -> Unit) {
    // Modifier order matters here. Padding before fillMaxWidth keeps the margin outside the card.
    // Shadow before clip keeps the shadow from being clipped away. Clip before background and
    // clickable confines both the white fill and the ripple to the rounded shape.
    Row(
        modifier = Modifier
            .height(108.dp)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(onClick = onClicked)
    ) {
        // The icon name is resolved by getFontAwesomeIconSolid. The icon takes 30% of the width
        // and half the height, centred vertically.
        Icon(
            getFontAwesomeIconSolid(icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .fillMaxWidth(0.3f)
                .fillMaxHeight(0.5f),
            tint = AppTheme.colors.secondary300
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = text,
                style = AppTheme.typography.h2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Computes the header and secondary lines for a point from two independent ComplementaryInfo
 * settings, then delegates drawing. Both when blocks follow the same rules, so a change to one
 * mode usually needs the same change in both.
 */
@Composable
fun PointCell(
    point: PointWithDetails,
    types: List<Type>,
    onClicked: (Detaillable) -> Unit,
    headerInfo: ComplementaryInfo?,
    secondaryHeaderInfo: ComplementaryInfo?,
    coords: LatLng?
) {
    val context = LocalContext.current
    // Types are matched against point.point.typesId, and their order follows the types list, not
    // the point's own id order.
    val pointTypes = types.filter { type -> point.point.typesId?.contains(type.id) == true }

    val headerText: String?
    val headerIcon: String?
    when (headerInfo?.mode) {
        // Text comes from the point's custom field with the configured tag. If that yields null,
        // the line is hidden by HorizontalListCell.
        ComplementaryInfoMode.CUSTOM_FIELD -> {
            headerText = point.getCustomFieldByTag(headerInfo.customFieldTag)
            headerIcon = headerInfo.fontAwesomeIcon
        }
        // Needs the caller's coords; when coords is null the text is null and the line is hidden.
        // A missing latitude or longitude is replaced by 0.0. The distance is rounded to a whole
        // number before formatting, so 1234.6 becomes 1235.
        ComplementaryInfoMode.DISTANCE -> {
            headerText = coords?.let {
                formatDistance(
                    it.distanceTo(LatLng(point.point.latitude ?: 0.0, point.point.longitude ?: 0.0)).roundToLong(),
                    context
                )
            }
            headerIcon = headerInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.TYPE -> {
            // Joins type names with " - " and uppercases them; a null name becomes an empty
            // string. Example: names "Museum" and "Park" give "MUSEUM - PARK". With no matching
            // types the text is empty rather than null, so the row still shows its icon.
            headerText = pointTypes.joinToString(" - ") { it.name ?: "" }.uppercase()
            headerIcon = headerInfo.fontAwesomeIcon
        }
        // NONE and a null setting both hide the line and its icon.
        ComplementaryInfoMode.NONE, null -> {
            headerText = null
            headerIcon = null
        }
    }

    // Same rules as the header line, driven by secondaryHeaderInfo.
    val secondaryText: String?
    val secondaryIcon: String?
    when (secondaryHeaderInfo?.mode) {
        ComplementaryInfoMode.CUSTOM_FIELD -> {
            secondaryText = point.getCustomFieldByTag(secondaryHeaderInfo.customFieldTag)
            secondaryIcon = secondaryHeaderInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.DISTANCE -> {
            secondaryText = coords?.let {
                formatDistance(
                    it.distanceTo(LatLng(point.point.latitude ?: 0.0, point.point.longitude ?: 0.0)).roundToLong(),
                    context
                )
            }
            secondaryIcon = secondaryHeaderInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.TYPE -> {
            secondaryText = pointTypes.joinToString(" - ") { it.name ?: "" }.uppercase()
            secondaryIcon = secondaryHeaderInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.NONE, null -> {
            secondaryText = null
            secondaryIcon = null
        }
    }

    // Only the first image is used. The card's click reports the whole PointWithDetails, not just
    // its inner point.
    HorizontalListCell(
        imageUrl = point.images?.firstOrNull()?.link,
        title = point.point.name,
        onClicked = { onClicked(point) },
        complementaryInfo = headerText,
        complementaryInfoMode = headerInfo?.mode,
        complementaryIcon = headerIcon,
        secondaryInfo = secondaryText,
        secondaryInfoMode = secondaryHeaderInfo?.mode,
        secondaryIcon = secondaryIcon
    )
}

/**
 * Quiz row built on CellWithArrowNext, using the quiz name as title, the first line of its
 * description as subtitle and its first image link.
 */
@Composable
fun QuizCell(quiz: QuizDetaillable, onClicked: (Detaillable) -> Unit) {
    // The same white value is both the cell background and the base colour for the description's
    // contrast choice.
    val backgroundColor = Color.White
    CellWithArrowNext(
        {
            Text(
                text = quiz.name,
                color = AppTheme.colors.primary300,
                style = AppTheme.typography.h4,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        },
        {
            Text(
                text = quiz.description,
                color = backgroundColor.onThisColor(Color.LightGray, Color.Gray),
                style = AppTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        true,
        quiz.images?.firstOrNull()?.link ?: "",
        null,
        padding = 20.dp,
        finalBackgroundColor = backgroundColor,
        onClick = { onClicked(quiz) }
    )
}

/**
 * Same line logic as PointCell, except that trails receive no coordinates.
 */
@Composable
fun TrailCell(
    trail: TrailWithDetails,
    types: List<Type>,
    onClicked: (Detaillable) -> Unit,
    headerInfo: ComplementaryInfo?,
    secondaryHeaderInfo: ComplementaryInfo?
) {
    // Matches types against trail.trail.typesId, keeping the order of the types list.
    val trailTypes = types.filter { type -> trail.trail.typesId?.contains(type.id) == true }

    val headerText: String?
    val headerIcon: String?
    when (headerInfo?.mode) {
        ComplementaryInfoMode.CUSTOM_FIELD -> {
            headerText = trail.getCustomFieldByTag(headerInfo.customFieldTag)
            headerIcon = headerInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.TYPE -> {
            headerText = trailTypes.joinToString(" - ") { it.name ?: "" }.uppercase()
            headerIcon = headerInfo.fontAwesomeIcon
        }
        // DISTANCE is treated like NONE for trails, since no coords are passed here.
        ComplementaryInfoMode.DISTANCE, ComplementaryInfoMode.NONE, null -> {
            headerText = null
            headerIcon = null
        }
    }

    val secondaryText: String?
    val secondaryIcon: String?
    when (secondaryHeaderInfo?.mode) {
        ComplementaryInfoMode.CUSTOM_FIELD -> {
            secondaryText = trail.getCustomFieldByTag(secondaryHeaderInfo.customFieldTag)
            secondaryIcon = secondaryHeaderInfo.fontAwesomeIcon
        }
        ComplementaryInfoMode.TYPE -> {
            secondaryText = trailTypes.joinToString(" - ") { it.name ?: "" }.uppercase()
            secondaryIcon = secondaryHeaderInfo.fontAwesomeIcon
        }
        // Same fallback as the header: a distance setting shows nothing on a trail card.
        ComplementaryInfoMode.DISTANCE, ComplementaryInfoMode.NONE, null -> {
            secondaryIcon = null
            secondaryText = null
        }
    }

    HorizontalListCell(
        imageUrl = trail.images?.firstOrNull()?.link,
        title = trail.trail.name,
        onClicked = { onClicked(trail) },
        complementaryInfo = headerText,
        complementaryInfoMode = headerInfo?.mode,
        complementaryIcon = headerIcon,
        secondaryInfo = secondaryText,
        secondaryInfoMode = secondaryHeaderInfo?.mode,
        secondaryIcon = secondaryIcon
    )
}

/**
 * Shared card for points and trails: an image on the left and up to three stacked text lines on
 * the right. Each line is drawn only when its text is non-null.
 */
@Composable
private fun HorizontalListCell(
    imageUrl: String?,
    title: String?,
    onClicked: () -> Unit,
    complementaryInfo: String?,
    complementaryInfoMode: ComplementaryInfoMode?,
    complementaryIcon: String?,
    secondaryInfo: String?,
    secondaryInfoMode: ComplementaryInfoMode?,
    secondaryIcon: String?
) {
    val context = LocalContext.current
    // Coil shows the same placeholder while loading, after a failure and when imageUrl is null.
    // allowRgb565 lets Coil decode into the lower-memory RGB_565 format.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(imageUrl)
            .allowRgb565(true)
            .placeholder(R.drawable.picture_placeholder_resgen)
            .error(R.drawable.picture_placeholder_resgen)
            .fallback(R.drawable.picture_placeholder_resgen)
            .build()
    )
    // Same card shape and modifier order as HeaderCell, so shadow, background and ripple stay
    // within the rounded corners.
    Row(
        modifier = Modifier
            .height(108.dp)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(onClick = onClicked)
    ) {
        // The image fills 30% of the width and the full height, cropped to cover that area.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .fillMaxHeight(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // The icon is shown only alongside non-null text; an icon without text is never drawn.
            if (complementaryInfo != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (complementaryIcon != null) {
                        Icon(
                            getFontAwesomeIconSolid(complementaryIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.nuance200
                        )
                    }
                    Text(
                        text = complementaryInfo,
                        color = AppTheme.colors.nuance200,
                        style = AppTheme.typography.body1
                    )
                }
            }
            // The title is capped at two lines so the 108.dp card height stays fixed.
            if (title != null) {
                Text(
                    text = title,
                    style = AppTheme.typography.h4,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (secondaryInfo != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (secondaryIcon != null) {
                        Icon(
                            getFontAwesomeIconSolid(secondaryIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.primary300
                        )
                    }
                    // The secondary text is always uppercased here, whatever its mode, so TYPE
                    // text is uppercased twice with the same result.
                    Text(
                        text = secondaryInfo.uppercase(),
                        style = AppTheme.typography.subtitle2,
                        color = when (secondaryInfoMode) {
                            // Type labels get a different primary shade; every other mode uses
                            // primary300, the same colour as the icon.
                            ComplementaryInfoMode.TYPE -> AppTheme.colors.primary200
                            else -> AppTheme.colors.primary300
                        }
                    )
                }
            }
        }
    }
}
