/*
 * Decodes a report payload and maps it to domain objects. toReportWithDetails builds the flat
 * Report through toReport, converts each nested item with this report's id, and converts the
 * embedded user.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Report
import fr.velnerel.template.data.vo.ReportWithDetails
import fr.velnerel.template.data.vo.User
import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case wire fields directly. Only id has no default, so a payload
 * without it fails to decode, while any other missing field becomes null.
 */
@Serializable
data class RestReport(
    public val id: String,
    public val subject_id: String? = null,
    public val latitude: Double? = null,
    public val longitude: Double? = null,
    public val user: RestUser? = null,
    public val title: String? = null,
    public val address: String? = null,
    public val state: String? = null,
    public val items: List<RestReportItem>? = null,
    public val description: String? = null,
    public val picture: String? = null,
    public val picture_width: Int? = null,
    public val picture_height: Int? = null,
    public val created_at: Int? = null,
    public val updated_at: Int? = null,
    public val deleted_at: Int? = null,
) {
    /**
     * The nested user is reduced to its id here. Items are left out and attached in
     * toReportWithDetails.
     */
    private fun toReport(): Report = Report(
        id = id,
        subjectId = subject_id,
        latitude = latitude,
        longitude = longitude,
        userId = user?.id,
        title = title,
        address = address,
        state = state,
        description = description,
        picture = picture,
        pictureWidth = picture_width,
        pictureHeight = picture_height,
        createdAt = created_at,
        updatedAt = updated_at,
        deletedAt = deleted_at
    )

    /**
     * A null items list or user stays null rather than becoming empty.
     */
    public fun toReportWithDetails(): ReportWithDetails = ReportWithDetails(
        report = toReport(),
        items = items?.map { restReportItem ->
            restReportItem.toReportItemWithDetails(
                id
            )
        },
        user = user?.toUser(),
    )
}
