/*
 * Draws a 20 dp solid arrow icon with no content description, tinted with the error color while
 * the shared missing-name state is true and nuance400 otherwise.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

// Arrow icon of the name field, tinted as an error while the name is missing
internal class RoadBookDetailScreenKtContentLayerIcon(
    private val isMissingName: MutableState<Boolean>,
) {
    /**
     * The state is read during composition, so flipping it recomposes the icon with the new tint.
     */
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = "fa-arrow-right".getFontAwesomeIconSolid(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (isMissingName.value) AppTheme.colors.error else AppTheme.colors.nuance400,
        )
    }
}
