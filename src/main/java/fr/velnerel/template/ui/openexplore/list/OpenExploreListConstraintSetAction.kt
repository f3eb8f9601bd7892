/*
 * Runs after each composition: it wraps the scope's current container in a new constraint set and
 * hands it to the start and end states, or to the channel.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class OpenExploreListConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    // The first set becomes both start and end; later sets are sent through the channel
    override fun invoke() {
        val otherSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot accept the set, the set is dropped and
            // the result is ignored.
            channel.trySend(otherSet)
        } else {
            start.value = otherSet
            end.value = start.value
        }
    }
}
