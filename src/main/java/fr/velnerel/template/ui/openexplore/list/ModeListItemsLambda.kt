/*
 * Captures the arguments of addModeListItems and replays them against a LazyListScope, so the
 * list's item definitions can be handed over as one plain function value of type (LazyListScope)
 * -> Unit.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyListScope
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeListItemsLambda(
    private val trails: List<TrailWithDetails>?, private val showSubtitle: Boolean, private val types: List<ConfigurationType>,
    private val mode: SectionMode?, private val content: ListContent, private val points: List<PointWithDetails>,
    private val onItemClicked: (Int) -> Unit, private val topComplementaryInfo: ComplementaryInfo?,
    private val bottomComplementaryInfo: ComplementaryInfo?, private val location: LatLng?
) : (LazyListScope) -> Unit {
    /**
     * The scope is not stored but supplied at invocation time, so the same object can be applied
     * to whatever lazy list scope calls it, forwarding the same captured values each time.
     */
    override fun invoke(target: LazyListScope) {
        addModeListItems(
            trails = trails,
            showSubtitle = showSubtitle,
            types = types,
            mode = mode,
            content = content,
            points = points,
            onItemClicked = onItemClicked,
            topComplementaryInfo = topComplementaryInfo,
            bottomComplementaryInfo = bottomComplementaryInfo,
            location = location,
            scope = target
        )
    }
}
