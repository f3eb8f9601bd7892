/*
 * Shows a set of points, trails and quizzes in a list, grid or compact layout, sorted as a list
 * configuration asks, optionally by distance from the device's last known GPS position.
 * ListItemsDetaillable splits the items by kind and sorts each kind on its own with
 * sortedDetaillable. It then passes the results to ModeList, ModeGrid or ModeCompact. Location
 * permission is requested only when the sort mode or the top complementary info uses distance. The
 * position is kept in remembered Compose state, so reading it later triggers a recomposition that
 * re-sorts the lists and passes the coordinates on to the layouts. In sortedDetaillable, distance
 * sorting applies only to lists made of a single kind; name and custom-field sorting work on any
 * list.
 */
package fr.velnerel.template.ui.openexplore.list

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.ext.getCustomFieldByTag
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.enums.ListMode
import fr.velnerel.template.templatedata.enums.SortDirection
import fr.velnerel.template.templatedata.enums.SortMode
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.Sort
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.utils.compareStringWithNumbers
import java.util.Locale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ListItemsDetaillable(
    items: List<Detaillable>,
    types: List<Type>,
    listComponent: ListComponent,
    onItemClicked: (Detaillable) -> Unit,
    extras: List<Triple<String, String, () -> Unit>>? = null,
    showMap: Boolean = false
) {
    // Splitting by kind lets the distance branch of sortedDetaillable receive a list of one kind,
    // since it leaves mixed lists unsorted; any Detaillable that is none of these three kinds is
    // dropped from the display.
    val points = items.filterIsInstance<PointWithDetails>()
    val trails = items.filterIsInstance<TrailWithDetails>()
    val quizzes = items.filterIsInstance<QuizDetaillable>()
    // Remembered across recompositions and null until a position is read; while it is null,
    // distance sorting falls back to name order and the layouts get null coordinates.
    val myLocation = remember { mutableStateOf<Location?>(null) }

    // Location work is set up only when some setting needs a distance; otherwise myLocation stays
    // null for the life of this composition.
    if (listComponent.sort?.mode == SortMode.DISTANCE ||
        listComponent.topComplementaryInfo?.mode == ComplementaryInfoMode.DISTANCE
    ) {
        val context = LocalContext.current
        val locManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val locationPermissionState = rememberPermissionState(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Keyed on whether permission is granted, so the effect reruns once it is granted but
        // not on every recomposition. If permission is missing, the request is launched here.
        LaunchedEffect(locationPermissionState.status.isGranted) {
            // The effect runs on first composition and again whenever the granted status changes,
            // so granting permission from the request below leads straight to reading the
            // location.
            if (locationPermissionState.status.isGranted) {
                // getLastKnownLocation needs a location permission at runtime and throws a
                // SecurityException without one, so the platform grant is checked again here; a
                // coarse grant is accepted too.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only the GPS provider's cached fix is read, and it can be null when no fix
                    // is cached; in that case the lists keep their name order.
                    myLocation.value = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
            } else {
                // Asks for fine location; if the user grants it, the effect key changes and the
                // branch above runs.
                locationPermissionState.launchPermissionRequest()
            }
        }
    }

    val sort = listComponent.sort ?: Sort()
    // sortedDetaillable returns List<Detaillable>, so the result is narrowed back to its kind; no
    // item is lost because the input holds only that kind.
    val sortedPoints =
        points.sortedDetaillable(sort, myLocation.value).filterIsInstance<PointWithDetails>()
    val sortedTrails =
        trails.sortedDetaillable(sort, myLocation.value).filterIsInstance<TrailWithDetails>()
    val sortedQuizzes =
        quizzes.sortedDetaillable(sort, myLocation.value).filterIsInstance<QuizDetaillable>()

    // In map mode only the quizzes are shown, with quizMode set to true; trails and points are not
    // passed on.
    if (showMap) {
        ModeList(
            items = sortedQuizzes,
            types = types,
            listContent = listComponent.content,
            listMode = listComponent.sectionMode,
            onItemClicked = onItemClicked,
            headers = extras,
            headerInfo = listComponent.topComplementaryInfo,
            secondaryHeaderInfo = listComponent.bottomComplementaryInfo,
            coords = myLocation.value?.let { LatLng(it.latitude, it.longitude) },
            quizMode = showMap
        )
    } else {
        // Outside map mode, trails come before points, and each group is sorted on its own, so the
        // two kinds are never interleaved.
        when (listComponent.mode) {
            ListMode.LIST -> {
                ModeList(
                    items = sortedTrails + sortedPoints,
                    types = types,
                    listContent = listComponent.content,
                    listMode = listComponent.sectionMode,
                    onItemClicked = onItemClicked,
                    headers = extras,
                    headerInfo = listComponent.topComplementaryInfo,
                    secondaryHeaderInfo = listComponent.bottomComplementaryInfo,
                    coords = myLocation.value?.let { LatLng(it.latitude, it.longitude) }
                )
            }

            ListMode.GRID -> {
                ModeGrid(
                    items = sortedTrails + sortedPoints,
                    types = types,
                    list = listComponent.content,
                    mode = listComponent.sectionMode,
                    onItemClicked = onItemClicked,
                    sections = extras,
                    primaryInfo = listComponent.topComplementaryInfo,
                    secondaryInfo = listComponent.bottomComplementaryInfo,
                    userLocation = myLocation.value?.let { LatLng(it.latitude, it.longitude) }
                )
            }

            // The compact layout receives no section mode.
            ListMode.COMPACT_LIST -> {
                ModeCompact(
                    items = sortedTrails + sortedPoints,
                    types = types,
                    content = listComponent.content,
                    onItemClicked = onItemClicked,
                    headers = extras,
                    topComplementaryInfo = listComponent.topComplementaryInfo,
                    bottomComplementaryInfo = listComponent.bottomComplementaryInfo,
                    location = myLocation.value?.let { LatLng(it.latitude, it.longitude) }
                )
            }

            else -> ErrorScreen()
        }
    }
}

/**
 * Sorts by name, by distance from locationLatest or by a custom field, as sort.mode selects. It
 * always returns a new list, except for a mixed list in distance mode, which is returned
 * unchanged.
 */
fun List<Detaillable>.sortedDetaillable(
    sort: Sort,
    locationLatest: Location?
): List<Detaillable> {
    // Compares names in uppercase with Locale.ROOT, so letter case does not affect the order. A
    // null direction counts as descending: for "b" and "a", ASC puts "a" first and null puts "b"
    // first.
    val othersComparator = Comparator<Detaillable> { item1, item2 ->
        val direction = when (sort.direction) {
            SortDirection.ASC -> 1
            SortDirection.DESC -> -1
            null -> -1
        }
        compareStringWithNumbers(
            item1.name.uppercase(Locale.ROOT),
            item2.name.uppercase(Locale.ROOT)
        ) * direction
    }
    return when (sort.mode) {
        SortMode.NAME -> {
            sortedWith(othersComparator)
        }

        // An empty list passes the first all check, goes to the trail branch and comes back empty.
        SortMode.DISTANCE -> {
            // Only lists made of a single kind are sorted: trails by name, points and quizzes by distance
            if (all { it is TrailWithDetails }) {
                val trails = filterIsInstance<TrailWithDetails>()
                trails.sortedWith(othersComparator)
            } else if (all { it is PointWithDetails }) {
                val points = filterIsInstance<PointWithDetails>()
                // Without a position, points are ordered by name instead.
                if (locationLatest != null) {
                    // ASC puts nearest first. Missing coordinates become 0.0, so such a point is
                    // measured from latitude 0, longitude 0. For a user at (48, 2), a point at
                    // (48.1, 2) is about 11 km away and one with null coordinates is thousands of
                    // km away, so ASC lists the first one first.
                    if (sort.direction == SortDirection.ASC) {
                        points.sortedWith(Comparator { o1, o2 ->
                            compareValues(
                                LatLng(
                                    o1.point.latitude ?: 0.0,
                                    o1.point.longitude ?: 0.0
                                )
                                    .distanceTo(
                                        LatLng(
                                            locationLatest.latitude,
                                            locationLatest.longitude
                                        )
                                    ),
                                LatLng(
                                    o2.point.latitude ?: 0.0,
                                    o2.point.longitude ?: 0.0
                                )
                                    .distanceTo(
                                        LatLng(
                                            locationLatest.latitude,
                                            locationLatest.longitude
                                        )
                                    )
                            )
                        })
                    } else {
                        // Swapping o1 and o2 reverses the order, giving farthest first for DESC
                        // and for a null direction.
                        points.sortedWith(Comparator { o1, o2 ->
                            compareValues(
                                LatLng(
                                    o2.point.latitude ?: 0.0,
                                    o2.point.longitude ?: 0.0
                                )
                                    .distanceTo(
                                        LatLng(
                                            locationLatest.latitude,
                                            locationLatest.longitude
                                        )
                                    ),
                                LatLng(
                                    o1.point.latitude ?: 0.0,
                                    o1.point.longitude ?: 0.0
                                )
                                    .distanceTo(
                                        LatLng(
                                            locationLatest.latitude,
                                            locationLatest.longitude
                                        )
                                    )
                            )
                        })
                    }
                } else {
                    points.sortedWith(othersComparator)
                }
            } else {
                // A list mixing kinds, or holding other Detaillable types, is left in its incoming
                // order.
                if (!all { it is QuizDetaillable }) {
                    this
                } else {
                    // Quizzes follow the same rules as points, measured from the quiz's own
                    // latitude and longitude, again with 0.0 for missing values.
                    val quizzes = filterIsInstance<QuizDetaillable>()
                    if (locationLatest != null) {
                        if (sort.direction == SortDirection.ASC) {
                            quizzes.sortedWith(Comparator { o1, o2 ->
                                compareValues(
                                    LatLng(
                                        o1.quiz.latitude ?: 0.0,
                                        o1.quiz.longitude ?: 0.0
                                    )
                                        .distanceTo(
                                            LatLng(
                                                locationLatest.latitude,
                                                locationLatest.longitude
                                            )
                                        ),
                                    LatLng(
                                        o2.quiz.latitude ?: 0.0,
                                        o2.quiz.longitude ?: 0.0
                                    )
                                        .distanceTo(
                                            LatLng(
                                                locationLatest.latitude,
                                                locationLatest.longitude
                                            )
                                        )
                                )
                            })
                        } else {
                            quizzes.sortedWith(Comparator { o1, o2 ->
                                compareValues(
                                    LatLng(
                                        o2.quiz.latitude ?: 0.0,
                                        o2.quiz.longitude ?: 0.0
                                    )
                                        .distanceTo(
                                            LatLng(
                                                locationLatest.latitude,
                                                locationLatest.longitude
                                            )
                                        ),
                                    LatLng(
                                        o1.quiz.latitude ?: 0.0,
                                        o1.quiz.longitude ?: 0.0
                                    )
                                        .distanceTo(
                                            LatLng(
                                                locationLatest.latitude,
                                                locationLatest.longitude
                                            )
                                        )
                                )
                            })
                        }
                    } else {
                        quizzes.sortedWith(othersComparator)
                    }
                }
            }
        }

        SortMode.CUSTOM_FIELD -> {
            val customFieldComparator = Comparator<Detaillable> { item1, item2 ->
                val valueItem1 = if (sort.mode == SortMode.CUSTOM_FIELD) {
                    item1.getCustomFieldByTag(sort.customFieldTag)
                } else {
                    null
                }
                val valueItem2 = if (sort.mode == SortMode.CUSTOM_FIELD) {
                    item2.getCustomFieldByTag(sort.customFieldTag)
                } else {
                    null
                }

                // As in othersComparator, a null direction counts as descending.
                val direction = when (sort.direction) {
                    SortDirection.ASC -> 1
                    SortDirection.DESC -> -1
                    null -> -1
                }
                // When neither item has the field, they are ordered by name in the chosen
                // direction.
                if (valueItem1 == null) {
                    if (valueItem2 == null) {
                        return@Comparator compareStringWithNumbers(
                            item1.name.uppercase(Locale.ROOT),
                            item2.name.uppercase(Locale.ROOT)
                        ) * direction
                    } else {
                        // Returning a fixed 1 without applying direction puts an item that lacks
                        // the field after one that has it, in both ascending and descending sorts.
                        return@Comparator 1
                    }
                } else if (valueItem2 != null) {
                    // Equal field values are ordered by uppercase name, and the direction is
                    // applied to the final result. With fields "2" and "2", names "B" and "A" and
                    // direction ASC, "A" comes first.
                    var result = compareStringWithNumbers(valueItem1, valueItem2)

                    if (result == 0) {
                        result = compareStringWithNumbers(
                            item1.name.uppercase(Locale.ROOT),
                            item2.name.uppercase(Locale.ROOT)
                        )
                    }
                    return@Comparator result * direction
                } else {
                    // This mirrors the 1 above: the item that has the field goes first, whatever
                    // the direction.
                    return@Comparator -1
                }
            }

            sortedWith(customFieldComparator)
        }

        else -> {
            // Any other sort mode falls back to ordering by name.
            sortedWith(othersComparator)
        }
    }
}
