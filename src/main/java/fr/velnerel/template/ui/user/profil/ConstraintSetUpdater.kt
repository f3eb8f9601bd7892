/*
 * Each invocation copies the layout scope's container object into a new RawConstraintSet. Once
 * both start and end states hold a set, the copy is sent to the channel. Until then, both states
 * are filled with it.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, so a failed send is dropped here.
            channel.trySend(newSet)
        } else {
            start.value = newSet
            end.value = start.value
        }
    }
}
