package fr.velnerel.template.ui.user.profil

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins a child's top edge to the parent's top.
 */
internal object ConstrainTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
