/*
 * Forces a remeasure of the content layer by flipping the flag that its measure policy reads and
 * by marking the inline constraint set as dirty.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ContentLayerToggleRemeasure(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
  override operator fun invoke() {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
  }
}
