package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ScrollTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Item sliders scroll behavior.
 */
@Serializable(with = ScrollTypeSerializer::class)
enum class ScrollType {
    /**
     * Horizontal scroll.
     */
    HORIZONTAL,

    /**
     * Vertical scroll.
     */
    VERTICAL;

    companion object
}
