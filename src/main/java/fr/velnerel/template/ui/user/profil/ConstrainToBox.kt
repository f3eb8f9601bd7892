package fr.velnerel.template.ui.user.profil

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centres a child horizontally on the parent and vertically on box's top edge.
 */
internal class ConstrainToBox(
    private val box: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Top and bottom both link to box.top, so the child straddles that line.
        constrainAs.top.linkTo(box.top)
        constrainAs.bottom.linkTo(box.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
