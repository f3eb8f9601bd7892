/*
 * Snapshots the constraint layout scope's container object as a RawConstraintSet on each call.
 * Until both start and end hold a set, the snapshot seeds both; once they do, every snapshot is
 * offered to the channel.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        val latest = RawConstraintSet(scope.containerObject.clone())

        if (start.value != null && end.value != null) {
            // trySend never suspends and its result is ignored, so a snapshot the channel cannot
            // accept is dropped.
            channel.trySend(latest)
        } else {
            start.value = latest
            // Reading start.value back gives end the same snapshot instance.
            end.value = start.value
        }
    }
}
