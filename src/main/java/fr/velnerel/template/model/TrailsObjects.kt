/*
 * Pairs GPX and GeoJSON trail data, each with optional trail details.
 */
package fr.velnerel.template.model

import fr.velnerel.template.data.vo.TrailWithDetails
import io.ticofab.androidgpxparser.parser.domain.Gpx

class TrailsObjects(
    val gpxs: List<Pair<Gpx, TrailWithDetails?>>,
    val geojsons: List<Pair<String, TrailWithDetails?>>,
)
