/*
 * Every outcome is a stateless object, so a when over CommentEvent can be exhaustive and the
 * screen picks its message from the kind alone; adding one makes every exhaustive when expression
 * handle it.
 */
package fr.velnerel.template.ui.detail

/**
 * Outcome of a comment action of DetailViewModel, shown once by the detail screen.
 */
sealed interface CommentEvent {
    /** Sent, shown once validated. */
    object CommentPosted : CommentEvent

    /** Published at once: the configuration asks for no validation. */
    object CommentPostedWithoutValidation : CommentEvent

    object CommentUpdated : CommentEvent

    object CommentDeleted : CommentEvent

    object CommentNoteNeeded : CommentEvent

    object CommentTextNeeded : CommentEvent

    object CommentAlreadyExist : CommentEvent

    object CommentError : CommentEvent
}
