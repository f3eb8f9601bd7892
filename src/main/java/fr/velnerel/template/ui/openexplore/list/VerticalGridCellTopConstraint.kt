/*
 * Vertically constrains the cell image so its top meets the parent's top and its bottom meets the
 * title column's top.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VerticalGridCellTopConstraint(private val displayTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(displayTitle.top)
        }
    }
}
