package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a road book step update: its note.
 */
@Serializable
class PostRoadBookStepUpdate(
    val note: String
)
