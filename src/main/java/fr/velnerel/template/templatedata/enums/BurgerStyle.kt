/*
 * Style options for the burger menu, serialized through BurgerStyleSerializer rather than plain
 * enum names.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.BurgerStyleSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BurgerStyleSerializer::class)
enum class BurgerStyle {
    NORMAL,
    LIGHT,
    BLUR_NORMAL,
    BLUR_LIGHT;

    companion object
}
