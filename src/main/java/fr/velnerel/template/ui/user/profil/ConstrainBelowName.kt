package fr.velnerel.template.ui.user.profil

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places a child directly under name, centred horizontally within the parent.
 */
internal class ConstrainBelowName(
    private val name: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // No margin here, unlike the 10 dp gap below email.
        constrainAs.top.linkTo(name.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
