/*
 * Holds a stored composable lambda that renders MapPointInfo with fixed sample arguments.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox

import androidx.compose.runtime.Composable

object `ComposableSingletons$MapPointInfoKt` {
    /**
     * Declared var, so this lambda can be replaced at runtime.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        MapPointInfo(
            "titre",
            "description",
            3.2.toDouble(),
            "",
            {},
        )
    }
}
