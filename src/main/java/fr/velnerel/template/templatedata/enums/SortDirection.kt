/*
 * Two-value sort order whose serialized form comes from SortDirectionSerializer rather than the
 * default enum encoding.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.SortDirectionSerializer
import kotlinx.serialization.Serializable

/**
 * Sort direction.
 */
@Serializable(with = SortDirectionSerializer::class)
enum class SortDirection {
    /**
     * Ascending order.
     */
    ASC,

    /**
     * Descending order.
     */
    DESC;

    /**
     * Empty on purpose, so extension functions can be declared on SortDirection.Companion.
     */
    companion object
}
