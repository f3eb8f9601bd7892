package fr.velnerel.template.ui.roadbooks.roadBookCreation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.ListMode
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.searchPoint.SearchPointComponent

/**
 * Screen to pick the start point of a road book
 *
 * @param mapBoxToken map token
 * @param openDrawer action to open drawer
 * @param onBackNavigationClick action on back navigation
 * @param layout screen layout
 * @param onPointSelected action once a point is selected
 * @param mapComponent optional map configuration
 * @param listComponent optional list configuration
 * @param model screen model
 */
@Suppress("LongParameterList")
@Composable
fun RoadBookSearchPointScreen(
    mapBoxToken: String?,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    layout: Layout,
    onPointSelected: () -> Unit,
    mapComponent: MapComponent?,
    listComponent: ListComponent?,
    model: RoadBookCreationViewModel = hiltViewModel()
) {
    // Starts from an empty list so the component can render before pointsFlow emits its first
    // value.
    val points by model.pointsFlow.collectAsState(emptyList())
    // The padding values are not passed on, so the search component draws under any scaffold bars.
    Scaffold { paddingValues ->
        SearchPointComponent(
            mapBoxToken = mapBoxToken ,
            points = points,
            layout = layout,
            openDrawer = openDrawer,
            onBackPressed = onBackNavigationClick,
            listComponent = listComponent ?: ListComponent("", content = ListContent.POINT, mode = ListMode.COMPACT_LIST),
            mapComponent = mapComponent ?: MapComponent("", "openexplore.map", MapContent.ALL, MapMarkerType.TYPE.valueName,MapMode.CLUSTER,MapProvider.NONE),
            onItemClick = {
                model.changeStartPoint(it.point)
                onPointSelected.invoke()
            },
            onPointSelectedOnMap = {
                model.changeStartPoint(it)
                onPointSelected.invoke()
            }
        )
    }
}
