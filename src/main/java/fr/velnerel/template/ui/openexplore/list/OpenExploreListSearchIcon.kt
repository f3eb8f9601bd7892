/*
 * Trailing icon for the search field that shows a clickable times-circle icon only while the
 * search text is not empty. A click runs a clear action that writes an empty string to the shared
 * search state, which empties the field and hides the icon on the next run.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fr.velnerel.template.ext.getFontAwesomeIconSolid

internal class OpenExploreListSearchIcon(
    private val textColor: Color,
    private val search: MutableState<String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1750351860, changed, -1, "fr.velnerel.template.ui.openexplore.list.OpenExploreList.<anonymous>.<anonymous> (OpenExploreList.kt:271)")
            }
            // When the text is empty nothing is emitted, so the field has no trailing icon.
            if (openExploreListSearch(search).length > 0) {
                val modifier = Modifier.height(20.dp)
                composer.startReplaceGroup(-1730627452)
                val state = search
                var obj = composer.rememberedValue()
                // The clear action is stored once with no key and is bound to the search state
                // captured on the first run.
                if (obj == Composer.Empty) {
                    obj = OpenExploreListClearSearchAction(state)
                    composer.updateRememberedValue(obj)
                }
                composer.endReplaceGroup()
                val modifier1 = modifier.clickable(onClick = obj as () -> Unit)
                // The icon has a null content description and is tinted with textColor.
                Icon(getFontAwesomeIconSolid("fa-times-circle"), null, modifier1, textColor, composer, 48, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
