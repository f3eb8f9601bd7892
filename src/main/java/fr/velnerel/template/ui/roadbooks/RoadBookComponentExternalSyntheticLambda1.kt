/*
 * Holds a fixed set of arguments and acts as a function of a Composer and an Int that calls
 * recomposeRoadBookComponent again with them. The captured values are private and read-only, so
 * every call reuses the same fifteen arguments and only the composer and flags change from call to
 * call.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.runtime.Composer
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.openexplore.map.MapViewModel

// Captures every argument of RoadBookComponent so that it can be recomposed with them.
class RoadBookComponentExternalSyntheticLambda1(
    private val layout: Layout,
    private val openDrawer: () -> Unit,
    private val mapBoxToken: String,
    private val onBackNavigationClick: () -> Unit,
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val mapComponent: MapComponent?,
    private val isConnected: Boolean,
    private val openConnectionSheet: () -> Unit,
    private val listComponent: ListComponent?,
    private val showAllListComponent: ListComponent?,
    private val roadBookComponentViewModel: RoadBookComponentViewModel,
    private val mapViewModel: MapViewModel,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The per-call changedFlags is separate from the captured changed, changed1 and defaults.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // All values are passed on unchanged, with the captured ones first in constructor order
        // and the composer and flags last.
        return recomposeRoadBookComponent(layout, openDrawer, mapBoxToken, onBackNavigationClick, showSnackBar, mapComponent, isConnected, openConnectionSheet, listComponent, showAllListComponent, roadBookComponentViewModel, mapViewModel, changed, changed1, defaults, composer, changedFlags)
    }
}
