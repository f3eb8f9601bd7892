/*
 * Captures every argument of roadBookStepDetailContent as a value and, when invoked as a
 * composable, forwards them all unchanged by name. This lets the step content be handed around as
 * a single @Composable () -> Unit.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail

import androidx.compose.runtime.Composable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * The fields mirror the parameters of roadBookStepDetailContent one for one, in the same order.
 */
class RoadBookStepDetailContentLambda(
    val layout: Layout,
    val onBack: () -> Unit,
    val roadBookId: String,
    val trailsObjects: TrailsObjects,
    val step: RoadBookStep,
    val points: List<PointWithDetails>,
    val types: List<Type>,
    val onEdit: () -> Unit,
    val onShare: () -> Unit,
    val onMediaClick: (Int) -> Unit,
    val onDetailClick: (String, DetailType) -> Unit,
    val showMap: Boolean,
    val onMapClick: () -> Unit,
    val onTypeClick: (String) -> Unit,
    val isOffline: Boolean,
    val mapViewModel: MapViewModel,
) : @Composable () -> Unit {
    /**
     * Each call reads the values stored at construction; since every field is a read-only val, new
     * data needs a new instance.
     */
    @Composable
    override fun invoke(): Unit = roadBookStepDetailContent(
        layout = layout,
        onBack = onBack,
        roadBookId = roadBookId,
        trailsObjects = trailsObjects,
        step = step,
        points = points,
        types = types,
        onEdit = onEdit,
        onShare = onShare,
        onMediaClick = onMediaClick,
        onDetailClick = onDetailClick,
        showMap = showMap,
        onMapClick = onMapClick,
        onTypeClick = onTypeClick,
        isOffline = isOffline,
        mapViewModel = mapViewModel,
    )
}
