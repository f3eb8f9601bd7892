/*
 * Centres an element vertically on the content reference's top edge, since both its top and bottom
 * link there, and aligns its end with the parent's end.
 */
package fr.velnerel.template.ui.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentLayerContentConstraints(private val content: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override operator fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(content.top)
    scope.bottom.linkTo(content.top)
    scope.end.linkTo(scope.parent.end)
  }
}
