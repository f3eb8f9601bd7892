/*
 * Draws a list screen in Compose: a background image or plain theme colour first, then content
 * chosen by the ListViewModel state. A loading or error screen covers the Loading and other
 * states. When Loaded, points and trails are joined into one list for ListItemsDetaillable, with
 * an empty-search message if both are empty. A tap on an entry passes its Detaillable to
 * goToDetailScreen.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen

@Composable
fun CustomizableList(
    state: ListViewModel.State,
    item: Item,
    listComponent: ListComponent,
    types: List<Type>,
    points: List<PointWithDetails>,
    trails: List<TrailWithDetails>,
    goToDetailScreen: (Detaillable) -> Unit,
    modifier: Modifier = Modifier
) {
    // Background
    Box(modifier = modifier) {
        // Drawn first inside the Box so that the state content that follows stacks on top of it.
        ListBackground(item, listComponent)

        when (state) {
            ListViewModel.State.Loading -> LoadingScreen()

            ListViewModel.State.Loaded -> {
                // The empty message needs both lists to be empty; an empty types list alone still
                // shows the list.
                if (points.isEmpty() && trails.isEmpty()) {
                    ErrorScreen(message = stringResource(id = R.string.generic_state_empty_search))
                } else {
                    val pointsFiltered = points
                    val trailsFiltered = trails

                    // Points come before trails; with 2 points and 3 trails the list has 5
                    // entries, and the points sit at positions 0 and 1.
                    ListItemsDetaillable(
                        items = pointsFiltered + trailsFiltered,
                        types = types,
                        listComponent = listComponent,
                        onItemClicked = { detaillable -> goToDetailScreen(detaillable) }
                    )
                }
            }
            else -> ErrorScreen()
        }
    }
}

@Composable
fun ListBackground(
    item: Item,
    listComponent: ListComponent
) {
    val modifier = Modifier.fillMaxSize()
    // The list component's image takes priority over the item's; if neither is set, the result is
    // null.
    val backgroundImage =
        if (listComponent.backgroundImage != null) {
            listComponent.backgroundImage
        } else if (item.backgroundImage != null) {
            item.backgroundImage
        } else {
            null
        }
    // With no image, a full-size box in the theme background colour still covers the area behind
    // the content.
    when (backgroundImage != null) {
        true -> {
            // Crop scales the image to fill the whole box and cuts off whatever overflows; the
            // null description marks it as decorative.
            Image(
                painter = rememberAsyncImagePainter(model = backgroundImage),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }
        else -> Box(
            modifier.background(AppTheme.colors.background)
        )
    }
}
