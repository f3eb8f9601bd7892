/*
 * Forwards all five arguments unchanged, in the same order, to CustomField.
 */
package fr.velnerel.template.data.vo

class TrailCustomField(
    id: String,
    parentId: String,
    value: String? = null,
    tag: String? = null,
    title: String? = null
) : CustomField(id, parentId, value, tag, title)
