package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.TabStyle
import fr.velnerel.template.templatedata.vo.Tab

/**
 * Is a light style menu
 */
val Tab.isLight: Boolean
    get() = style == TabStyle.LIGHT || style == TabStyle.MINIMAL_LIGHT

/**
 * Is a minimal style menu
 */
val Tab.isMinimal: Boolean
    get() = style == TabStyle.MINIMAL_NORMAL || style == TabStyle.MINIMAL_LIGHT
