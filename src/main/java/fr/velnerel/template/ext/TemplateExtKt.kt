@file:JvmName("TemplateExtKt")

package fr.velnerel.template.ext

import fr.velnerel.template.templatedata.enums.NavigationType
import fr.velnerel.template.templatedata.ext.isLight
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Template

/**
 * Returns if the layout has light theme.
 */
val Template.isLight: Boolean
    get() = this.layout?.menu?.tab?.isLight ?: false

/**
 * Returns the list of [Item].
 */
val Template.items: List<Item>
    get() = this.layout?.items ?: emptyList()

/**
 * Returns the list of menu layout [Item].
 */
val Template.menuLayoutItems: List<Item>
    get() = this.menuLayouts ?: emptyList()

/**
 * Returns the list of all [Item] (normal item & menu layout item).
 */
val Template.allItems: List<Item>
    get() = items + menuLayoutItems

/**
 * Returns the type of the [Navigation].
 */
val Template.navigationType: NavigationType?
    get() = this.layout?.navigation?.type

/**
 * Returns the default language of the template.
 */
val Template.defaultLang: String
    get() = this.defaultLang
