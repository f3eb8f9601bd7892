/*
 * Vertical placement TOP, CENTER or BOTTOM for a list, serialized through ListPositionSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ListPositionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ListPositionSerializer::class)
enum class ListPosition {
    TOP, CENTER, BOTTOM;

    companion object
}
