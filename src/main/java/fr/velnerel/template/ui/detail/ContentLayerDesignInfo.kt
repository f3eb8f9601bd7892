/*
 * Semantics block that sets the given measurer as the node's designInfoProvider, so the constraint
 * layout's design information can be read through the semantics tree.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class ContentLayerDesignInfo(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = measurer
  }
}
