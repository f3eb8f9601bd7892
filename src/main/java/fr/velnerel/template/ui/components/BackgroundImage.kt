/*
 * Draws the menu's background image, loaded from its URL with Coil, over the whole available space
 * and cropped to fill it. Each of the three menu flags turns on its effect only when it is true,
 * so null counts as off.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.templatedata.vo.Menu

/**
 * The menu's background image, in black and white, blended with the background colour below it
 * and blurred as the menu says.
 */
@Composable
fun BackgroundImage(menu: Menu) {
    // With no backgroundImage the composable draws nothing, so whatever is behind it stays
    // visible.
    val url = menu.backgroundImage ?: return
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .blur(if (menu.backgroundImageBlur == true) 8.dp else 0.dp),
        contentScale = ContentScale.Crop,
        alpha = if (menu.backgroundImageBlend == true) 0.5f else 1f,
        colorFilter = if (menu.backgroundImageBlackWhite == true) {
            // A saturation of 0 removes all colour and leaves only greys.
            ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        } else {
            null
        }
    )
}
