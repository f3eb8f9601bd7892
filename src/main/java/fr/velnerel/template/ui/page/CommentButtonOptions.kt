/*
 * Enumerates two comment-button options: a comment and a description.
 */
package fr.velnerel.template.ui.page

enum class CommentButtonOptions {
    CommentOption,
    DescriptionOption,
}
