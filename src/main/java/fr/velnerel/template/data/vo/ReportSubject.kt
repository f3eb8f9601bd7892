/*
 * Describes a report subject. Besides id, every field defaults to null, including displayOrder and
 * the otherTranslations list of strings.
 */
package fr.velnerel.template.data.vo

class ReportSubject(
    val id: String,
    val name: String? = null,
    val picture: String? = null,
    val pictureWidth: Int? = null,
    val pictureHeight: Int? = null,
    val displayOrder: Int? = null,
    val color: String? = null,
    val createdAt: Int? = null,
    val updatedAt: Int? = null,
    val deletedAt: Int? = null,
    val otherTranslations: List<String>? = null,
)
