/*
 * Pins a composable's bottom edge to its parent's bottom, as a reusable constrainAs block.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.constraintlayout.compose.ConstrainScope

internal object LinkToParentBottom : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
