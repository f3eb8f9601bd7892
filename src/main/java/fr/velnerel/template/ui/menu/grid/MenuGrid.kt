/*
 * Renders a menu item's children as a grid of tappable cells over the menu's background image.
 * MenuGrid checks that the item has both children and grid settings, then hands off to
 * GridContainer. GridContainer splits the children into rows of grid.rowCount cells, and GridCell
 * draws each one with an image or a Font Awesome icon above its title. Tapping a cell passes that
 * cell's Item back to the caller's callback. Colors, spacing, corner radius, shadow and sizes come
 * from the Grid settings, with fixed fallbacks where a value is null.
 */
package fr.velnerel.template.ui.menu.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.ext.colorFromHex
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.ext.onThisColor
import fr.velnerel.template.mock.itemLocalGrid
import fr.velnerel.template.templatedata.vo.Grid
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.ui.components.BackgroundImage
import fr.velnerel.template.ui.menu.MenuViewModel
import fr.velnerel.template.utils.getText
import kotlin.math.ceil

/**
 * Render a menu displayed as a grid
 * @param baseItem model (Item with menu type = grid)
 * @param onChildDestinationClicked action to trigger when a cell is clicked
 */
@Composable
fun MenuGrid(
    baseItem: Item,
    onChildDestinationClicked: (Item) -> Unit,
    defaultLang: String,
    isChildren: Boolean,
    viewModel: MenuViewModel = hiltViewModel()
) {
    // Enable back button for children case
    LaunchedEffect(viewModel) {
        // The effect is keyed on viewModel, so it runs once per view model instance rather than on
        // each recomposition. It only enables the shared back navigation manager and never
        // disables it here.
        if (isChildren) {
            viewModel.mainBackNavigationManager.enable()
        }
    }

    val menu = baseItem.menu

    // Nothing is drawn when the item has no children or its menu has no grid settings, so the
    // caller gets an empty composition.
    if (baseItem.items != null && menu?.grid != null) {
        Box(modifier = Modifier.fillMaxWidth()) {
            BackgroundImage(menu)
            GridContainer(baseItem = baseItem, onChildDestinationClicked, defaultLang)
        }
    }
}

/**
 * Render the grid of the menu
 * @param baseItem - model with grid parameters
 * @param onCellClicked - action to trigger when a cell is clicked
 * @param defaultLang - default language fallback
 * @param isVerticalScrollEnable - whether the grid scrolls vertically
 */
@Composable
fun GridContainer(
    baseItem: Item, onCellClicked: (Item) -> Unit, defaultLang: String, isVerticalScrollEnable: Boolean = true
) {
    val items = baseItem.items
    val grid = baseItem.menu?.grid

    if (items != null && grid != null) {
        // grid.rowCount is used as the number of cells per row and defaults to 2. It must be
        // positive, because a value of 0 makes the integer division below throw.
        val col = grid.rowCount ?: 2

        Column(
            modifier = (if (isVerticalScrollEnable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                .fillMaxSize()
                .padding(grid.contentInset?.dp ?: 0.dp),
            verticalArrangement = Arrangement.spacedBy(grid.interitemSpacing?.dp ?: 0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The division is done on integers before the float multiply. For example, 5 items
            // with col 2 give 5 / 2 = 2, so rows is 2.
            val rows = ceil(items.size / col * 1.0f).toInt()

            // The range is inclusive, so rows = 2 produces three Row passes (i = 0, 1, 2),
            // covering indices 0 to 5. The guard at gridItem < items.size skips index 5, and any
            // row whose indices are all past the end stays empty.
            for (i in 0..rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(grid.interitemSpacing?.dp ?: 0.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each drawn cell gets weight 1f, so the cells in a full row share the width
                    // equally. In a partial last row, the weighted cells share the whole width
                    // among themselves.
                    for (j in 0..<col) {
                        val gridItem = col * i + j

                        if (gridItem < items.size) {
                            GridCell(
                                items[gridItem], grid, onCellClicked, defaultLang,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }

    }
}

@Composable
fun GridCell(
    cellItem: Item, grid: Grid, onCellClicked: (Item) -> Unit, defaultLang: String,
    modifier: Modifier = Modifier
) {
    // A missing background color falls back to white. A missing foreground color is then derived
    // from the background through onThisColor, so the icon and title use a color computed from the
    // cell's background.
    val bgColor = cellItem.backgroundColor?.colorFromHex ?: Color.White
    val fgColor = cellItem.foregroundColor?.colorFromHex ?: bgColor.onThisColor()
    val cornerRadius = grid.cornerRadius ?: 0
    // A non-null grid.rowSize fixes every cell's height in dp. Otherwise the cell's height follows
    // its content.
    val modifierCell = with(grid.rowSize) {
        if (this != null) {
            modifier.height(this.dp)
        } else {
            modifier
        }
    }
    // The shadow uses the same rounded shape as the clip, so its corners match the cell. The
    // background is applied after the clip, so it fills only the rounded area.
    val rowModifier = modifierCell
        .shadow(
            elevation = if (grid.shadow == true) 4.dp else 0.dp,
            shape = RoundedCornerShape(cornerRadius)
        )
        .clip(RoundedCornerShape(cornerRadius))
        .background(bgColor)

    Column(
        modifier = rowModifier
            .clickable {
                onCellClicked(cellItem)
            }
            .padding(grid.contentInnerPadding?.dp ?: 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imageUrl = cellItem.iconUrl
        val iconName = cellItem.fontAwesomeIcon

        // A non-empty iconUrl takes priority over fontAwesomeIcon. If neither is set, only the
        // title is shown.
        when {
            // Inside the cell's Column, weight(1f) gives the image the height left over after the
            // spacer and the title.
            !imageUrl.isNullOrEmpty() -> GridCellImage(imageUrl, modifier = Modifier.weight(1f))
            iconName != null -> GridCellIcon(
                iconName, fgColor, modifier = Modifier.height((grid.iconSize ?: 32).dp)
            )
        }

        Spacer(Modifier.height(12.dp))

        Text(
            text = cellItem.title.getText(defaultLang),
            color = fgColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h4
        )
    }
}

@Composable
private fun GridCellImage(url: String, modifier: Modifier = Modifier) {
    // The request is built from the current Android context and fades the image in once Coil has
    // loaded it.
    val ctx = LocalContext.current
    val request = ImageRequest.Builder(ctx)
        .data(url)
        .crossfade(true)
        .build()
    val painter = rememberAsyncImagePainter(request)

    Image(
        modifier = modifier.fillMaxWidth(),
        painter = painter,
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun GridCellIcon(icon: String, color: Color, modifier: Modifier = Modifier) {
    // The icon name doubles as the content description, and fontAwesomeIconSolid resolves the name
    // to a vector.
    Icon(
        modifier = modifier,
        imageVector = icon.fontAwesomeIconSolid,
        contentDescription = icon,
        tint = color
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewGrid() {
    TemplateTheme {
        GridContainer(baseItem = itemLocalGrid, {}, "fr", isVerticalScrollEnable = true)
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewGridCell() {
    TemplateTheme {
        // This preview relies on the default isVerticalScrollEnable of true, so it renders the
        // same grid as PreviewGrid.
        GridContainer(baseItem = itemLocalGrid, {}, "fr")
    }
}
