/*
 * Yields a type's name, or an empty string when the name is null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import fr.velnerel.template.data.vo.Type

internal object ContentLayerTypeName2 : (Type) -> CharSequence {
    override fun invoke(type: Type): CharSequence = type.name.orEmpty()
}
