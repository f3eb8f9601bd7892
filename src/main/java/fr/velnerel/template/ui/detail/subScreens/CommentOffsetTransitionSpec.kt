/*
 * Supplies a fixed tween spec for animating a float offset between two Boolean transition states.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Animation spec used for the comment's offset transition.
internal object CommentOffsetTransitionSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        // tween's first argument is in milliseconds, so the change finishes in 2 ms with the
        // default easing.
        return tween(2)
    }
}
