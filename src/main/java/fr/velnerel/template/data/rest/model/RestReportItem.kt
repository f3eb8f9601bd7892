/*
 * Converts a serialized REST report item into domain value objects. toReportItemWithDetails builds
 * a flat ReportItem tagged with a caller-supplied parent id, then pairs it with a User converted
 * from the nested user or admin.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.ReportItem
import fr.velnerel.template.data.vo.ReportItemWithDetails
import fr.velnerel.template.data.vo.User
import kotlinx.serialization.Serializable

@Serializable
data class RestReportItem(
    val id: String,
    var response: String? = null,
    var picture: String? = null,
    var picture_width: Int? = null,
    var picture_height: Int? = null,
    val user: RestUser? = null,
    val admin: RestUser? = null,
    var type: String? = null,
    var created_at: Long? = null,
    var updated_at: Long? = null,
    var deleted_at: Long? = null
) {
    /**
     * Nested user and admin objects are reduced to their ids, so a missing object gives a null id.
     */
    private fun toReportItem(parentId: String): ReportItem =
        ReportItem(
            id = id,
            parentId = parentId,
            response = response,
            picture = picture,
            pictureWidth = picture_width,
            pictureHeight = picture_height,
            userId = user?.id,
            adminId = admin?.id,
            type = type,
            createdAt = created_at,
            updatedAt = updated_at,
            deletedAt = deleted_at
        )

    /**
     * parentId is not part of this payload, so the caller must supply it.
     */
    fun toReportItemWithDetails(parentId: String): ReportItemWithDetails {
        val reportItem = toReportItem(parentId)
        // Falls back to the admin when the item has no user
        val user: User? = user?.toUser() ?: admin?.toUser()
        // user ends up null only when both user and admin are absent.
        return ReportItemWithDetails(reportItem = reportItem, user = user)
    }
}
