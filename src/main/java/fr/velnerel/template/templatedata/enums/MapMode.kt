/*
 * Plain NORMAL or CLUSTER map display, serialized through MapModeSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.MapModeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapModeSerializer::class)
enum class MapMode {
    NORMAL,
    CLUSTER;

    companion object
}
