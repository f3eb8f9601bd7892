/*
 * Copies the current constraint container of a ConstraintLayoutScope, then either seeds the start
 * and end states with it or sends it through a channel.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class FilterTypeItemConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val clone =
            RawConstraintSet(
                scope.containerObject.clone(),
            )

        // Seed both states first; later updates go through the channel
        if (start.value == null || end.value == null) {
            start.value = clone
            // Start and end end up holding the same clone object.
            end.value = start.value
        } else {
            // trySend does not suspend, so a value the channel cannot take right now is not
            // delivered.
            channel.trySend(clone)
        }
    }
}
