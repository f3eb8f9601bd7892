/*
 * Request body that carries one comment string as its only field.
 */
package fr.velnerel.openexplore.rest.model

class CommentPost constructor(
    /**
     * Comment的body内容
     */
    val comment: String,
)
