/*
 * Click handler that clears the search by writing an empty string to the shared search text state.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.runtime.MutableState

internal class OpenExploreListClearSearchAction internal constructor(
    private val search: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        search.value = ("")
    }
}
