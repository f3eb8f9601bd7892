/*
 * Applies the same top-to-parent-top link as ContentLayerTopToParentTop, but as a separate
 * singleton instance.
 */
package fr.velnerel.template.ui.detail

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentLayerTopToParentTopB : Function1<ConstrainScope, Unit> {
  override operator fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
  }
}
