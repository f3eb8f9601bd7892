/*
 * Stateless constraint block that pins an element's top edge to the parent's top.
 */
package fr.velnerel.template.ui.detail

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentLayerTopToParentTop : Function1<ConstrainScope, Unit> {
  override operator fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
  }
}
