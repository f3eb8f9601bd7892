package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.DefaultMixedComponent
import fr.velnerel.template.templatedata.serializers.DefaultMixedComponentSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; the "default" key
 * is read through DefaultMixedComponentSerializer instead of the enum's built-in serializer.
 */
@Serializable
data class OpenExploreMixedComponent(
    /**
     * The unique identifier of the mixed component.
     */
    val id: String? = null,

    /**
     * The component name.
     */
    val component: String? = null,

    /**
     * The default mixed component.
     */
    @SerialName("default")
    @Serializable(with = DefaultMixedComponentSerializer::class)
    val default: DefaultMixedComponent? = null,

    /**
     * Map component.
     */
    val map: MapComponent? = null
)
