/*
 * Holds shared composable lambdas as object fields, so each is created once and reused wherever it
 * is referenced. One draws a white-tinted back-navigation icon with no content description, and
 * the other is an empty row body.
 */
package fr.velnerel.template.ui.components.parallax

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import fr.velnerel.template.R

object ComposableSingletonsParallaxGenericScreenKt {
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ios_nav_back_resgen),
            contentDescription = null,
            tint = Color.White,
        )
    }

    // Row content that intentionally renders nothing
    internal val lambda2: @Composable RowScope.() -> Unit = {}
}
