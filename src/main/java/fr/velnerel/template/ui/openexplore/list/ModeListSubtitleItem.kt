/*
 * Holds one subtitle string and renders it through SubTitle whenever it is invoked as a lazy
 * item's content.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ModeListSubtitleItem(
    private val subtitle: String
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SubTitle(subtitle = subtitle)
    }
}
