package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.serializers.NavigationStyleSerializer
import fr.velnerel.template.templatedata.serializers.NavigationTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Includes the data to manage navigation in the app.
 */
@Serializable
data class Navigation(
    /**
     * Navigation type.
     */
    @Serializable(with = NavigationTypeSerializer::class)
    val type: NavigationType? = null,

    /**
     * Navigation style.
     */
    @Serializable(with = NavigationStyleSerializer::class)
    val style: NavigationStyle? = null
)
