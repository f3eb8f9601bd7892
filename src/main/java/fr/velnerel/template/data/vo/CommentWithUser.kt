/*
 * Pairs a Comment with a User, and the user may be null.
 */
package fr.velnerel.template.data.vo

class CommentWithUser(
    val comment: Comment,
    val user: User?
)
