/*
 * What a list shows: ALL, TRAIL or POINT, serialized via ListContentSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ListContentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ListContentSerializer::class)
enum class ListContent {
    ALL,
    TRAIL,
    POINT;

    companion object
}
