/*
 * Holds shared intent extra keys, preference keys, map zoom limits and style, and the map's
 * default centre and bounds.
 */
package fr.velnerel.cheminurbainv.utils

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

object Constants {
    const val OFFLINE_LAST_UPDATE = "OFFLINE_LAST_UPDATE"
    const val OFFLINE_IS_DOWNLOAD = "OFFLINE_IS_DOWNLOAD"
    const val ARG_ID_POINT = "ARG_ID_POINT"

    const val ARG_TYPE_POINT = "ARG_TYPE_POINT"
    /**
     * Values paired with the ARG_TYPE_POINT key.
     */
    const val ARG_TYPE_POINT_INTEREST = 0
    const val ARG_TYPE_POINT_ECONOMIC = 1

    const val ARG_PICTURES_LIST = "ARG_PICTURES_LIST"
    const val ARG_PICTURE_INDEX = "ARG_PICTURE_INDEX"

    const val TAG_IMAGE_SLIDER = "slider"
    const val MIN_ZOOM = 1.0
    const val MAX_ZOOM = 13.0

    const val MAP_STYLE = "mapbox://styles/mapbox/outdoors-v10"

    val DEFAULT_CENTER = LatLng(44.300728, 3.918377)
    /**
     * These corners lie one degree of latitude and longitude on each side of DEFAULT_CENTER.
     */
    private val CONSTRAINT_NORTH_EAST = LatLng(45.300728, 4.918377)
    private val CONSTRAINT_SOUTH_WEST = LatLng(43.300728, 2.918377)

    /**
     * A new LatLngBounds is built on every read.
     */
    val LAT_LNG_BOUNDS: LatLngBounds
        get() = LatLngBounds.Builder().include(CONSTRAINT_NORTH_EAST).include(CONSTRAINT_SOUTH_WEST).build()
}
