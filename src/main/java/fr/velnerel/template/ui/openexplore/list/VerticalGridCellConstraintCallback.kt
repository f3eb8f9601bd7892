/*
 * Each call turns the ConstraintLayout scope's current container into a RawConstraintSet and sends
 * it either into the start and end states or into the channel, depending on whether both states
 * already hold a value.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class VerticalGridCellConstraintCallback(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    // Seeds both states on the first pass, afterwards pushes each new constraint set to the channel
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, and its result is ignored, so a set the channel cannot take is
        // dropped.
        if (start.value != null && end.value != null) channel.trySend(set)
        else {
            start.value = set
            // If only one state was non-null, both end up holding this same new set.
            end.value = start.value
        }
    }
}
