/*
 * Snapshots the scope's current container as a RawConstraintSet, then either seeds the start and
 * end states or sends the snapshot on the channel.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ContentLayerRememberConstraintSet(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
  override operator fun invoke() {
    val cs: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
    // If either state is unset, both get the same snapshot; once both are set, each new snapshot
    // goes to the channel through trySend, which does not suspend.
    if (start.value == null || end.value == null) {
      start.value = cs
      end.value = start.value
    } else {
      channel.trySend(element = cs)
    }
  }
}
