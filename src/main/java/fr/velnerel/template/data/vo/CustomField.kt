/*
 * Open record giving a parent, by parentId, an optional value, tag and title.
 */
package fr.velnerel.template.data.vo

open class CustomField(
    val id: String,
    val parentId: String,
    val value: String? = null,
    val tag: String? = null,
    val title: String? = null,
)
