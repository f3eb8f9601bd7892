package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.TabStyleSerializer
import kotlinx.serialization.Serializable

/**
 * Tab bar visual style.
 */
@Serializable(with = TabStyleSerializer::class)
enum class TabStyle {
    /**
     * Normal tab style.
     */
    NORMAL,

    /**
     * Light tab style.
     */
    LIGHT,

    /**
     * Minimal normal tab style.
     */
    MINIMAL_NORMAL,

    /**
     * Minimal light tab style.
     */
    MINIMAL_LIGHT;

    companion object
}
