/*
 * OR or AND combination for filters, serialized with FilterModeSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.FilterModeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FilterModeSerializer::class)
enum class FilterMode {
    OR,
    AND;

    companion object
}
