/*
 * Which map provider to use: NATIVE, MAPBOX or NONE, serialized via MapProviderSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.MapProviderSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapProviderSerializer::class)
enum class MapProvider {
    NATIVE,
    MAPBOX,
    NONE;

    companion object
}
