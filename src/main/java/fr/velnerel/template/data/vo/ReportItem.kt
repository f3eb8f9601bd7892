/*
 * Holds one mutable entry tied to its parent through parentId. Every field is var, so holders can
 * change it in place. Timestamps here are Long.
 */
package fr.velnerel.template.data.vo

class ReportItem(
    var id: String,
    var parentId: String,
    var response: String? = null,
    var picture: String? = null,
    var pictureWidth: Int? = null,
    var pictureHeight: Int? = null,
    var userId: String? = null,
    var adminId: String? = null,
    var type: String? = null,
    var createdAt: Long? = null,
    var updatedAt: Long? = null,
    var deletedAt: Long? = null,
)
