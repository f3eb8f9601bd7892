/*
 * Packs every input of the ModeListBody composable into one object whose invoke renders it, so the
 * whole list body can be passed around as a single composable function value and drawn later with
 * the same arguments.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.runtime.Composable
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

/**
 * All ten values are fixed at construction, so each call of invoke recomposes ModeListBody with
 * exactly these captured arguments; the nullable trails, mode and location are passed through
 * unchanged.
 */
class ModeListBodyLambda(
    private val trails: List<TrailWithDetails>?,
    private val types: List<ConfigurationType>,
    private val content: ListContent,
    private val mode: SectionMode?,
    private val onItemClicked: (Int) -> Unit,
    private val points: List<PointWithDetails>,
    private val topComplementaryInfo: ComplementaryInfo?,
    private val bottomComplementaryInfo: ComplementaryInfo?,
    private val location: LatLng?,
    private val showSubtitle: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ModeListBody(
            trails = trails,
            types = types,
            content = content,
            mode = mode,
            onItemClicked = onItemClicked,
            points = points,
            topComplementaryInfo = topComplementaryInfo,
            bottomComplementaryInfo = bottomComplementaryInfo,
            location = location,
            showSubtitle = showSubtitle
        )
    }
}
