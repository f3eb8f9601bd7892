/*
 * Serializable burger options; style, shadow and logo are each null when absent.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.BurgerStyle
import fr.velnerel.template.templatedata.serializers.BurgerStyleSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Burger(
    @Serializable(with = BurgerStyleSerializer::class)
    val style: BurgerStyle? = null,
    val shadow: Boolean? = null,
    val logo: Boolean? = null,
)
