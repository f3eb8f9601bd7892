/*
 * Draws a drawable resource with no content description, so accessibility services skip it. Fit
 * scaling keeps the whole image visible, uncropped, within the size the caller's modifier gives.
 */
package fr.velnerel.template.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun ImageIllustration(@DrawableRes drawable: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}
