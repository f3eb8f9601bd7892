/*
 * Constraint block that holds an element against the parent's start edge, with its top directly
 * below the pager reference's bottom edge.
 */
package fr.velnerel.template.ui.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentLayerPagerConstraints(private val pager: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override operator fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.top.linkTo(pager.bottom)
  }
}
