/*
 * Map style with a single NORMAL value, serialized via MapsStyleSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.MapsStyleSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapsStyleSerializer::class)
enum class MapsStyle {
    NORMAL;

    companion object
}
