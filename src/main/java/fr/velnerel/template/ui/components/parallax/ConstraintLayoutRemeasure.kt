/*
 * A callback that forces remeasurement: flipping the boolean invalidates any measure policy that
 * reads it, and the constraint set is flagged as known dirty.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
