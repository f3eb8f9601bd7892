package fr.velnerel.template.ui.user.profil

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places a child directly under imageBackground, horizontally centred within the parent.
 */
internal class ConstrainBelowImageBackground(
    private val imageBackground: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // No margin, so the child touches the background's bottom edge.
        constrainAs.top.linkTo(imageBackground.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
