/*
 * Holds a custom field decoded by kotlinx.serialization, where only id is required and value, tag
 * and title default to null. It turns that field into a news, point or trail CustomField for a
 * given parent id.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.CustomField
import fr.velnerel.template.data.vo.NewsCustomField
import fr.velnerel.template.data.vo.PointCustomField
import fr.velnerel.template.data.vo.TrailCustomField
import kotlinx.serialization.Serializable

@Serializable
data class RestCustomField(
    val id: String,
    val value: String? = null,
    val tag: String? = null,
    val title: String? = null,
) {
    /**
     * All three converters copy the four fields unchanged, nulls included, and add parentId; they
     * differ only in the subtype they build.
     */
    fun toNewsCustomField(parentId: String): CustomField =
        NewsCustomField(
            id = id,
            parentId = parentId,
            value = value,
            tag = tag,
            title = title
        )

    fun toPointCustomField(parentId: String): CustomField =
        PointCustomField(
            id = id,
            parentId = parentId,
            value = value,
            tag = tag,
            title = title
        )

    fun toTrailCustomField(parentId: String): CustomField =
        TrailCustomField(
            id = id,
            parentId = parentId,
            value = value,
            tag = tag,
            title = title
        )
}
