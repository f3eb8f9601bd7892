/*
 * What a map shows, including NONE, serialized with MapContentSerializer rather than raw names.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.MapContentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MapContentSerializer::class)
enum class MapContent {
    ALL,
    TRAIL,
    POINT,
    NONE;

    companion object
}
