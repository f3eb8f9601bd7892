package fr.velnerel.template.ext

import fr.velnerel.template.data.utils.Detaillable

/**
 * The value of the custom field tagged [tag], or null.
 */
fun Detaillable.getCustomFieldByTag(tag: String?): String? =
    customFields?.firstOrNull { it.tag == tag }?.value
