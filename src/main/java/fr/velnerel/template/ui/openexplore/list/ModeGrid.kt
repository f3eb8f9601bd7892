/*
 * Renders a two-column lazy grid of points and trails for an exploration list, optionally preceded
 * by a highlights block of header cards. ModeGrid picks the layout from the section mode and the
 * list-content filter: it either splits the items into a trail group and a point group, or groups
 * them under one heading per type. Each item goes to PointGridCell or TrailGridCell, which work
 * out an optional primary and secondary info line (type names, distance from the user, or a custom
 * field). Both then hand everything to VerticalGridCell, which draws the image card. A click on a
 * card calls onItemClicked with the original item.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ext.getCustomFieldByTag
import fr.velnerel.template.ext.indexMap
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.formatDistance
import kotlin.math.roundToLong

/**
 * The blocks below are emitted in the order they appear on screen. A null sections list hides the
 * highlights. A null mode takes the CONTENT branch, and ALPHABETICAL adds nothing after the
 * highlights.
 */
@Composable
fun ModeGrid(
    items: List<Detaillable>,
    types: List<Type>,
    list: ListContent?,
    mode: SectionMode?,
    onItemClicked: (Detaillable) -> Unit,
    sections: List<Triple<String, String, () -> Unit>>?,
    primaryInfo: ComplementaryInfo?,
    secondaryInfo: ComplementaryInfo?,
    userLocation: LatLng?
) {
    // The grid has two fixed columns, and every heading or spacer meant to take a whole row is
    // given GridItemSpan(2). Any item emitted without a span fills a single column.
    LazyVerticalGrid(
        contentPadding = PaddingValues(vertical = 16.dp),
        modifier = Modifier.padding(horizontal = 8.dp),
        columns = GridCells.Fixed(2)
    ) {
        // The highlights block appears only when sections is non-null. An empty list still shows
        // the title row, but no header cards follow it.
        if (sections != null) {
            // Add "highlights" section
            item(
                span = {
                    GridItemSpan(2)
                }
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
                    Text(
                        stringResource(R.string.ex_list_content_mode_grid_highlights_section_title),
                        style = AppTheme.typography.h4
                    )
                }
            }

            // Add the section header cells
            items(sections.size) { index ->
                val (picto, text, onClick) = sections[index]
                // Each Triple is unpacked as picto, text and click action. Every header card takes
                // one column, so three sections give one full row plus a half-filled second row.
                HeaderGridCell(picto, text, onClick)
            }
        }

        // The when expression covers every SectionMode value plus null, so no else branch is
        // needed.
        when (mode) {
            SectionMode.CONTENT, null -> {
                val points = items.filterIsInstance<PointWithDetails>()
                val trails = items.filterIsInstance<TrailWithDetails>()

                // && binds tighter than ||, so this block runs in two cases. The first is when
                // list is ALL and there is at least one trail. The second is whenever list is
                // TRAIL, even with zero trails. When list is null, neither case holds, so no
                // trails are shown.
                if (trails.isNotEmpty() && list == ListContent.ALL || list == ListContent.TRAIL) {
                    // The group heading is emitted only under ALL. With TRAIL or POINT, the grid
                    // holds a single kind of item.
                    if (list == ListContent.ALL) {
                        // Add the "trail" title
                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            // This full-width spacer sits above the heading and separates it from
                            // the cells before it.
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            Text(stringResource(id = R.string.ex_trails), style = AppTheme.typography.h4)
                        }
                    }
                    // Add the trails
                    items(trails.size) { index ->
                        TrailGridCell(
                            trails[index],
                            types,
                            onItemClicked,
                            primaryInfo = primaryInfo,
                            secondaryInfo = secondaryInfo
                        )
                    }

                    // An odd trail count leaves the last trail alone in the left column. For
                    // example, 3 trails put the third trail in row two, and this 150dp spacer
                    // takes the empty right-hand cell beside it.
                    if (trails.size % 2 != 0) {
                        item {
                            Spacer(modifier = Modifier.height(150.dp))
                        }
                    }
                }

                // The same precedence applies here: the block runs for ALL with at least one
                // point, or for POINT regardless of count. No padding spacer follows, because
                // nothing is emitted after the points in this branch.
                if (points.isNotEmpty() && list == ListContent.ALL || list == ListContent.POINT) {
                    if (list == ListContent.ALL) {
                        // Add the "point" title
                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            Text(stringResource(id = R.string.ex_points), style = AppTheme.typography.h4)
                        }
                    }
                    // Add the points
                    items(points.size) { index ->
                        // Emit the point
                        PointGridCell(
                            points[index],
                            types,
                            onItemClicked,
                            primaryInfo = primaryInfo,
                            secondaryInfo = secondaryInfo,
                            userLocation = userLocation
                        )
                    }
                }
            }

            // In TYPE mode each type becomes its own section, so an item with several types is
            // shown once under each of them.
            SectionMode.TYPE -> {
                // We have to group the item by type
                val itemsByType = mutableMapOf<String, List<Detaillable>>()

                // First the items are narrowed by the list filter. Here a null filter keeps every
                // item, just as ALL does.
                val itemsRemove = when (list) {
                    ListContent.TRAIL -> {
                        items.filterIsInstance<TrailWithDetails>()
                    }

                    ListContent.POINT -> {
                        items.filterIsInstance<PointWithDetails>()
                    }

                    ListContent.ALL, null -> {
                        items
                    }
                }

                // We sort types by name
                val typesSort = types.sortedBy { it.name }
                // The map is looked up by type id, and its values decide the section order below.
                // An id missing from it yields null, and sortedBy puts null keys first.
                val typesIndexMap = typesSort.map { it.id }.indexMap()

                // Every type id of every item is collected, duplicates included, and the ids are
                // sorted. Each id is then mapped to all items that carry it. mutableMapOf keeps
                // the order in which keys were first inserted, and repeated ids simply rewrite the
                // same key. Example: item A has types [t2, t1] and item B has [t1], where t1 is
                // named Beach and t2 Castle. The sorted ids are t1, t1, t2, which gives {t1: [A,
                // B], t2: [A]}.
                itemsRemove.flatMap { it.typesIds }
                    .sortedBy { typesIndexMap[it] }
                    .forEach { typeId ->
                        itemsByType[typeId] = itemsRemove.filter { typeId in it.typesIds }
                    }

                // A type id with no matching Type gets no spacer or heading. Its items are still
                // emitted directly after the previous section's items.
                itemsByType.forEach { (sectionType, contents) ->
                    // Find the section name
                    val sectionTypeName = types.find { it.id == sectionType }?.name

                    // Add the section type name
                    if (sectionTypeName != null) {
                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        item(
                            span = {
                                GridItemSpan(2)
                            }
                        ) {
                            Text(sectionTypeName, style = AppTheme.typography.h4)
                        }
                    }

                    // No odd-count padding is added here. Each next section's full-width heading
                    // starts a new row anyway.
                    items(contents.size) { resultIndex ->
                        when (val resultItem = contents[resultIndex]) {
                            is PointWithDetails -> {
                                // The when has no else branch, so a Detaillable that is neither a
                                // point nor a trail leaves its grid slot empty.
                                PointGridCell(
                                    resultItem,
                                    types,
                                    onItemClicked,
                                    primaryInfo = primaryInfo,
                                    secondaryInfo = secondaryInfo,
                                    userLocation = userLocation
                                )
                            }

                            is TrailWithDetails -> {
                                TrailGridCell(
                                    resultItem,
                                    types,
                                    onItemClicked,
                                    primaryInfo = primaryInfo,
                                    secondaryInfo = secondaryInfo
                                )
                            }
                        }
                    }
                }

                // Items without any type id appear under none of the type sections. They are
                // collected here and shown at the end, after a divider and with no heading.
                val untypedItems = itemsRemove.filter { it.typesIds.isEmpty() }
                if (untypedItems.isNotEmpty()) {
                    // This spacer and the divider below are given no span, so each fills one
                    // column and they sit side by side in one row.
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    item {
                        Divider()
                    }

                    items(untypedItems.size) { sectionResult ->
                        when (val resultItem = untypedItems[sectionResult]) {
                            is PointWithDetails -> {
                                PointGridCell(
                                    resultItem,
                                    types,
                                    onItemClicked,
                                    primaryInfo = primaryInfo,
                                    secondaryInfo = secondaryInfo,
                                    userLocation = userLocation
                                )
                            }

                            is TrailWithDetails -> {
                                TrailGridCell(
                                    resultItem,
                                    types,
                                    onItemClicked,
                                    primaryInfo = primaryInfo,
                                    secondaryInfo = secondaryInfo
                                )
                            }
                        }
                    }
                }
            }

            // Nothing is emitted for this mode, so only the highlights block, if any, is shown.
            SectionMode.ALPHABETICAL -> {}
        }
    }
}

/**
 * HeaderGridCell uses the same 250dp rounded, shadowed, clickable card frame as VerticalGridCell,
 * but it shows a solid FontAwesome icon for picto instead of a loaded image.
 */
@Composable
private fun HeaderGridCell(picto: String, text: String, onClick: () -> Unit) =
    ConstraintLayout(modifier = Modifier
        .height(250.dp)
        .padding(8.dp)
        .fillMaxWidth()
        .shadow(4.dp, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))
        .background(Color.White)
        .clickable { onClick() }) {
        // The two references tie the icon and the text column together, so the icon is laid out
        // relative to the column's top.
        val (imageRef, detailRef) = createRefs()

        // The icon is half the card's width. Constraining it to both parent edges centres it
        // horizontally, and constraining it between the top and the text column centres it in the
        // space above the title.
        Icon(
            imageVector = getFontAwesomeIconSolid(picto), contentDescription = null, modifier = Modifier
                .fillMaxWidth(0.5F)
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(detailRef.top)
                }, tint = AppTheme.colors.secondary300
        )

        // The text column is pinned to the bottom and sized by its content. Its top edge then sets
        // how much room the icon gets.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .constrainAs(detailRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start) {
            // Place title text
            Text(
                text = text, style = AppTheme.typography.h4, overflow = TextOverflow.Ellipsis, maxLines = 2
            )
        }
    }

/**
 * PointGridCell turns a point and the two optional info settings into plain strings and picto
 * names, then delegates all drawing to VerticalGridCell.
 */
@Composable
private fun PointGridCell(
    point: PointWithDetails,
    types: List<Type>,
    pointClicked: (Detaillable) -> Unit,
    primaryInfo: ComplementaryInfo?,
    secondaryInfo: ComplementaryInfo?,
    userLocation: LatLng?
) {
    // Find type from current point
    val typesPoint = types.filter { point.point.typesId?.contains(it.id) == true }
    // The context is read here because formatDistance needs it to build the distance string.
    val context = LocalContext.current

    // Prepare the different texts
    val (primaryText, primaryPicto) = when (primaryInfo?.mode) {
        // The text lists the names of the point's types in the order of the types list, joined
        // with " - " and uppercased; a null name counts as an empty string. For example, Museum
        // and Castle give "MUSEUM - CASTLE". No matching type gives "", which is non-null, so the
        // row is still drawn.
        ComplementaryInfoMode.TYPE -> {
            val primText = typesPoint.joinToString(" - ") { it.name ?: "" }.uppercase()
            // primaryInfo is known to be non-null here, because the safe-call on mode only matches
            // a branch when primaryInfo exists.
            primText to primaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.DISTANCE -> {
            // With no user location the text is null, and the primary row is hidden. A missing
            // latitude or longitude is replaced by 0.0. The distance in metres is rounded to a
            // whole number before formatting, so 1234.6 becomes 1235.
            userLocation?.distanceTo(LatLng(point.point.latitude ?: 0.0, point.point.longitude ?: 0.0))?.roundToLong()
                ?.let { formatDistance(it, context) } to primaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.CUSTOM_FIELD -> {
            // The text is whatever the point holds for the configured custom field tag. A null
            // result hides the row.
            point.getCustomFieldByTag(primaryInfo.customFieldTag) to primaryInfo.fontAwesomeIcon
        }

        else -> null to null
    }

    // The secondary info is derived exactly like the primary, but from secondaryInfo's mode, tag
    // and icon.
    val (secondaryText, secondaryPicto) = when (secondaryInfo?.mode) {
        ComplementaryInfoMode.TYPE -> {
            val primText = typesPoint.joinToString(" - ") { it.name ?: "" }.uppercase()
            primText to secondaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.DISTANCE -> {
            userLocation?.distanceTo(LatLng(point.point.latitude ?: 0.0, point.point.longitude ?: 0.0))?.roundToLong()
                ?.let { formatDistance(it, context) } to secondaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.CUSTOM_FIELD -> {
            point.getCustomFieldByTag(secondaryInfo.customFieldTag) to secondaryInfo.fontAwesomeIcon
        }

        else -> null to null
    }

    // Only the first image is used. With no images, mediaUrl is null and the card shows the
    // fallback placeholder.
    VerticalGridCell(
        mediaUrl = point.images?.firstOrNull()?.link,
        title = point.point.name,
        onClicked = { pointClicked(point) },
        primaryText = primaryText,
        primaryType = primaryInfo?.mode,
        primaryPicto = primaryPicto,
        secondaryText = secondaryText,
        secondaryType = secondaryInfo?.mode,
        secondaryPicto = secondaryPicto
    )
}

/**
 * TrailGridCell mirrors PointGridCell, except that it takes no user location and so never computes
 * a distance.
 */
@Composable
private fun TrailGridCell(
    trail: TrailWithDetails,
    types: List<Type>,
    pointClicked: (Detaillable) -> Unit,
    primaryInfo: ComplementaryInfo?,
    secondaryInfo: ComplementaryInfo?,
) {
    // Find type from current trail
    val typesTrail = types.filter { trail.trail.typesId?.contains(it.id) == true }

    // Prepare the different texts
    val (primaryText, primaryPicto) = when (primaryInfo?.mode) {
        ComplementaryInfoMode.TYPE -> {
            val primText = typesTrail.joinToString(" - ") { it.name ?: "" }.uppercase()
            primText to primaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.DISTANCE -> {
            // For trails, DISTANCE mode yields no text and no icon, so that info row is simply not
            // drawn.
            null to null
        }

        ComplementaryInfoMode.CUSTOM_FIELD -> {
            // The custom field is looked up on the trail the same way as on a point. A null result
            // hides the row.
            trail.getCustomFieldByTag(primaryInfo.customFieldTag) to primaryInfo.fontAwesomeIcon
        }

        else -> null to null
    }

    val (secondaryText, secondaryPicto) = when (secondaryInfo?.mode) {
        ComplementaryInfoMode.TYPE -> {
            val primText = typesTrail.joinToString(" - ") { it.name ?: "" }.uppercase()
            primText to secondaryInfo.fontAwesomeIcon
        }

        ComplementaryInfoMode.DISTANCE -> {
            // For trails, DISTANCE mode is hidden on the secondary line as well.
            null to null
        }

        ComplementaryInfoMode.CUSTOM_FIELD -> {
            trail.getCustomFieldByTag(secondaryInfo.customFieldTag) to secondaryInfo.fontAwesomeIcon
        }

        else -> null to null
    }

    // The click passes the trail itself back, so the caller receives the same Detaillable it
    // supplied.
    VerticalGridCell(
        mediaUrl = trail.images?.firstOrNull()?.link,
        title = trail.trail.name,
        onClicked = { pointClicked(trail) },
        primaryText = primaryText,
        primaryType = primaryInfo?.mode,
        primaryPicto = primaryPicto,
        secondaryText = secondaryText,
        secondaryType = secondaryInfo?.mode,
        secondaryPicto = secondaryPicto
    )
}

/**
 * VerticalGridCell draws one card: a cropped image on top and a details column at the bottom. The
 * column holds the optional primary row, a title of up to two lines, and the optional secondary
 * row.
 */
@Composable
fun VerticalGridCell(
    mediaUrl: String?,
    title: String?,
    onClicked: () -> Unit,
    primaryText: String?,
    primaryType: ComplementaryInfoMode?,
    primaryPicto: String?,
    secondaryText: String?,
    secondaryType: ComplementaryInfoMode?,
    secondaryPicto: String?
) {
    // Get the image
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(mediaUrl).apply {
            // RGB_565 is allowed to cut decoded bitmap memory for images that do not need an alpha
            // channel.
            allowRgb565(true)
            // The same drawable covers loading (placeholder), a failed request (error) and a null
            // URL (fallback).
            placeholder(R.drawable.picture_placeholder_resgen)
            error(R.drawable.picture_placeholder_resgen)
            fallback(R.drawable.picture_placeholder_resgen)
        }.build()
    )

    // The card is 250dp high, including the 8dp padding applied before the shadow and clip. That
    // padding keeps the shadow inside the grid cell.
    ConstraintLayout(modifier = Modifier
        .height(250.dp)
        .padding(8.dp)
        .fillMaxWidth()
        .shadow(4.dp, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))
        .background(Color.White)
        .clickable { onClicked() }) {
        val (imageRef, detailRef) = createRefs()

        Image(painter = painter, modifier = Modifier
            .fillMaxWidth()
            .constrainAs(imageRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(detailRef.top)

                // fillToConstraints stretches the image between the card's top and the details
                // column. Crop then fills that area, so a taller details column shrinks the image
                // rather than the card growing.
                height = Dimension.fillToConstraints
            },
            contentDescription = null,
            contentScale = ContentScale.Crop)

        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .constrainAs(detailRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start) {
            // The primary row is drawn only when primaryText is non-null. Its icon is drawn only
            // when primaryPicto is also non-null.
            primaryText?.let {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    primaryPicto?.run {
                        Icon(
                            imageVector = getFontAwesomeIconSolid(this),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.nuance200
                        )
                    }

                    // Add the primary info text
                    Text(
                        text = primaryText, style = AppTheme.typography.body1, color = AppTheme.colors.nuance200
                    )
                }
            }

            // Place title text
            Text(
                text = title ?: "", style = AppTheme.typography.h4, overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            // This fixed gap always separates the title from the secondary row, even when the
            // secondary row is absent.
            Spacer(modifier = Modifier.height(8.dp))
            // The secondary text is always uppercased when displayed. TYPE mode is tinted
            // primary200, and every other mode is tinted primary300.
            secondaryText?.let {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    secondaryPicto?.run {
                        Icon(
                            imageVector = getFontAwesomeIconSolid(this),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.primary300
                        )
                    }

                    // Add the secondary info text
                    Text(
                        text = secondaryText.uppercase(), style = AppTheme.typography.subtitle2, color = if (secondaryType == ComplementaryInfoMode.TYPE) {
                            AppTheme.colors.primary200
                        } else {
                            AppTheme.colors.primary300
                        }
                    )
                }
            }
        }
    }
}
