package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.material.icons.sharp.Map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout
import com.mapbox.geojson.Point
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.map.MapViewModel

@Composable
private fun RoadBookDetail(
    layout: Layout,
    openDrawer: ()->Unit,
    title:String,
    trailsObjects: TrailsObjects,
    book: RoadBook,
    steps: List<RoadBookStep>,
    onBackNavigationClick: ()->Unit,
    onUpdateRoadBook: (String, String, Boolean)->Unit,
    onDeleteRoadBook: ()->Unit,
    onDownloadPDF: ()->Unit,
    goToStepDetail: (String, Boolean)->Unit,
    goToMapFullScreenScreen: ()->Unit,
    onDetailClick: (id: String, type: DetailType) -> Unit,
    model: MapViewModel
) {
    // Shared with ContentLayer; a value of 0 means unscrolled and selects the floating buttons.
    val scrollState = rememberScrollState()

    // Stays IntSize.Zero until DetailMapLayer reports its measured size through setMapSize;
    // ContentLayer and the map button are laid out from it.
    val (mapSize, setMapSize) = remember { mutableStateOf(IntSize.Zero) }

    // Missing coordinates fall back to 0.0; fromLngLat takes longitude before latitude.
    val startPoint = Point.fromLngLat(book.startPointLongitude ?: 0.0,book.startPointLatitude ?: 0.0)
    val endPoint = Point.fromLngLat(book.endPointLongitude ?: 0.0,book.endPointLatitude ?: 0.0)

    // Emitted before the ConstraintLayout, so within the same parent the content and buttons draw
    // over the map.
    DetailMapLayer(title,trailsObjects, startPoint, endPoint, setMapSize, false, onDetailClick, types = listOf(),model=model)

    ConstraintLayout(Modifier.fillMaxSize()) {
        val (headerBackBtn, headerMapBtn, headerRoadbookTitle) = createRefs()
        ContentLayer(
            book = book,
            steps = steps,
            scrollState = scrollState,
            mapSize = mapSize,
            onUpdateRoadBook = onUpdateRoadBook,
            onDeleteRoadBook = onDeleteRoadBook,
            onDownloadPDF = onDownloadPDF,
            goToStepDetail = goToStepDetail
        )
        // Floating buttons over the map until the content is scrolled, then the app bar
        if(scrollState.value == 0) {
            IconButton(
                onClick = { onBackNavigationClick() },
                modifier = Modifier
                    .constrainAs(headerBackBtn) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(imageVector = Icons.Sharp.ArrowBack, contentDescription = "ArrowBack")
            }
            // Read here because the constrainAs block is not composable and cannot read
            // composition locals.
            val density = LocalDensity.current
            IconButton(
                onClick = { goToMapFullScreenScreen() },
                modifier = Modifier
                    .constrainAs(headerMapBtn) {
                        end.linkTo(parent.end)
                        // The map height becomes the margin from the parent's top, so the button's
                        // bottom sits on the map's lower edge. The height is in pixels, hence the
                        // dp conversion; while it is still zero the button sits at the top.
                        bottom.linkTo(parent.top, with(density) { mapSize.height.toDp() })
                    }
                    .clip(CircleShape)
                    .background(AppTheme.colors.nuance0_white)
            ) {
                Icon(
                    tint = Color.Black,
                    imageVector = Icons.Sharp.Map,
                    contentDescription = "MapButton"
                )
            }
        }
        else {
            // A null name shows as an empty title.
            MenuAppBar(
                title = book.name ?: "",
                layout = layout,
                modifier = Modifier
                    .constrainAs(headerRoadbookTitle) { top.linkTo(parent.top) }
                    .fillMaxWidth()
                    .graphicsLayer {
                        // The bar fades in linearly over mapPaddingBottom pixels of scroll past
                        // topAppBarTitleAlphaPosition. Half that distance past it gives alpha 0.5,
                        // and it is clamped to 0..1.
                        val progress =
                            ((scrollState.value - topAppBarTitleAlphaPosition) / (mapPaddingBottom)).coerceIn(
                                0f,
                                1f
                            )
                        if (progress > 0f) {
                            alpha = progress
                        } else {
                            alpha = 0f
                        }
                    },
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
        }
    }

}
