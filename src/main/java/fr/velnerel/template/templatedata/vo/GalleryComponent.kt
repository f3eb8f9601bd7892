/*
 * Describes one gallery component as a serializable value in which only id and component are
 * required and the other fields default to null.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * The generated kotlinx.serialization serializer lets decoded input omit any field that has a
 * default.
 */
@Serializable
data class GalleryComponent(
    val id: String,
    val component: String,
    val description: String? = null,
    val contentInset: Int? = null,
    val interitemSpacing: Int? = null,
    val cornerRadius: Int? = null,
    val shadow: Boolean? = null,
)
