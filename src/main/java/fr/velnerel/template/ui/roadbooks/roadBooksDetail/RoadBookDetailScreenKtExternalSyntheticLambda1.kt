/*
 * Stores fourteen road book detail arguments plus two Int values, changed and default, and acts as
 * a (Composer, Int) function. Its result is whatever roadBookDetailRestartLambda returns for those
 * stored values and the composer and flags given at call time.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.runtime.Composer
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.openexplore.map.MapViewModel

// Recomposition callback of the road book detail: forwards the captured arguments and flags
class RoadBookDetailScreenKtExternalSyntheticLambda1(
    val layout: Layout,
    val openDrawer: () -> Unit,
    val roadBookId: String,
    val trailsObjects: TrailsObjects,
    val roadBook: RoadBook,
    val steps: List<*>,
    val onBackNavigationClick: () -> Unit,
    val onUpdateRoadBook: Function3<*, *, *, *>,
    val onDeleteRoadBook: () -> Unit,
    val onDownloadPDF: () -> Unit,
    val goToStepDetail: Function2<*, *, *>,
    val goToMapFullScreenScreen: () -> Unit,
    val onNavigate: Function2<*, *, *>,
    val mapViewModel: MapViewModel,
    val changed: Int,
    val default: Int,
) : (Composer, Int) -> Any? {
    /**
     * Every call reuses the same stored fields, so only the composer and flags differ between
     * calls.
     */
    override fun invoke(composer: Composer, flags: Int): Any? {
        // Stored fields come first in declaration order, then composer, then flags, so this order
        // must follow roadBookDetailRestartLambda's parameter list.
        return roadBookDetailRestartLambda(
            layout,
            openDrawer,
            roadBookId,
            trailsObjects,
            roadBook,
            steps,
            onBackNavigationClick,
            onUpdateRoadBook,
            onDeleteRoadBook,
            onDownloadPDF,
            goToStepDetail,
            goToMapFullScreenScreen,
            onNavigate,
            mapViewModel,
            changed,
            default,
            composer,
            flags,
        )
    }
}
