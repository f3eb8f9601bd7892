package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import fr.velnerel.template.data.utils.Detaillable

// Forwards the captured arguments, together with the composer and its flags, to the comment screen lambda body.
class DetailScreenCommentLambda15(
    val detaillable: Detaillable,
    val content: Function4<*, *, *, *, *>,
    val title: String,
    val slot: Function2<*, *, *>,
    val commentState: MutableState<*>,
    val replyState: MutableState<*>,
    val seed: Modifier,
    val changed: Int,
    val defaultChanged: Int
) : Function2<Any?, Int?, Unit> {
    /**
     * Receives the composer as an untyped first argument and the change flags as a nullable Int.
     */
    override fun invoke(p1: Any?, p2: Int?) {
        // The cast accepts a null composer, but p2!! throws a NullPointerException when the flags
        // argument is null.
        return detailScreenCommentLambda(detaillable, content, title, slot, commentState, replyState, seed, changed, defaultChanged, p1 as Composer?, p2!!)
    }
}
