/*
 * Semantics block that registers the given Measurer2 as the node's design info provider;
 * ParallaxConstraintContent passes it to Modifier.semantics on the inner layout.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider
import kotlin.jvm.internal.Lambda

class DesignInfoProviderSetter(
    private val measurer: Measurer2
) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
