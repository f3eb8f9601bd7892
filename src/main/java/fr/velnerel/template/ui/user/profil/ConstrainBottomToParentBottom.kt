package fr.velnerel.template.ui.user.profil

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins a child's bottom edge to the parent's bottom.
 */
internal object ConstrainBottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
