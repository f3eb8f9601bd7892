/*
 * Gives how far the scroll sits from its end: 1 at the top, 0 at the bottom.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.foundation.ScrollState

internal class ContentLayerScrollFraction(private val scrollState: ScrollState) : Function0<Float> {
  /**
   * For example, maxValue 400 and value 100 give 300/400 = 0.75; with maxValue 0 the quotient is
   * NaN, the comparison inside coerceAtMost is false, and 1 is returned.
   */
  override operator fun invoke(): Float =
      1.0f.coerceAtMost((scrollState.maxValue.toFloat() - scrollState.value) / scrollState.maxValue)
}
