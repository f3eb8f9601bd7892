/*
 * Wraps the update callback and five MutableState holders as a KeyboardActionScope function whose
 * result comes from keyboardActionLambda.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

// Keyboard action: forwards the update callback and the edited states
class RoadBookDetailScreenKtExternalSyntheticLambda11(
    val onUpdateRoadBook: Function3<*, *, *, *>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
) : (KeyboardActionScope) -> Any? {
    override fun invoke(scope: KeyboardActionScope): Any? {
        // The scope goes last, after the callback and the states in declaration order.
        return keyboardActionLambda(onUpdateRoadBook, firstState, secondState, thirdState, fourthState, fifthState, scope)
    }
}
