/*
 * Constraint block that aligns an element's bottom edge with the pager reference's bottom edge and
 * sets no other edge.
 */
package fr.velnerel.template.ui.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentLayerPagerBottom(private val pager: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override operator fun invoke(scope: ConstrainScope) {
    scope.bottom.linkTo(pager.bottom)
  }
}
