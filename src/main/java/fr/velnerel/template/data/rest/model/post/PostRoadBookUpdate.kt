package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a road book update: its name and note.
 */
@Serializable
class PostRoadBookUpdate(
    val name: String,
    val note: String
)
