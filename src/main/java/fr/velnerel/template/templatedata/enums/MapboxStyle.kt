/*
 * Eight Mapbox map styles, from DARK to TRAFFIC_NIGHT, read and written through
 * MapboxStyleSerializer rather than default enum names.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.MapboxStyleSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapboxStyleSerializer::class)
enum class MapboxStyle {
    DARK,
    LIGHT,
    STREETS,
    OUTDOORS,
    SATELLITE,
    SATELLITE_STREETS,
    TRAFFIC_DAY,
    TRAFFIC_NIGHT;

    companion object
}
