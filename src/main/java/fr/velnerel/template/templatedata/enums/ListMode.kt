/*
 * Seven layouts for displaying a list, from plain LIST to COMPACT_LIST, serialized with
 * ListModeSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ListModeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ListModeSerializer::class)
enum class ListMode {
    LIST,
    GRID,
    MOZAIC,
    WATERFALL,
    LIST_FIRST_HIGHLIGHTED,
    LIST_ALL_HIGHLIGHTED,
    COMPACT_LIST;

    companion object
}
