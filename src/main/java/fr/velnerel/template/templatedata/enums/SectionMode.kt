package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.SectionModeSerializer
import kotlinx.serialization.Serializable

/**
 * Section grouping mode.
 */
@Serializable(with = SectionModeSerializer::class)
enum class SectionMode {
    /**
     * Group by type.
     */
    TYPE,

    /**
     * Group by content type.
     */
    CONTENT,

    /**
     * Alphabetical sections.
     */
    ALPHABETICAL;

    companion object
}
