/*
 * Draws a full-screen splash: a background colour, an optional full-bleed image loaded from a URL,
 * and a centred column with an optional logo above a progress indicator. Both images load
 * asynchronously through Coil, so the background colour shows until they arrive.
 */
package fr.velnerel.template.ui.splash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme

@Composable
fun SplashScreenContent(
    backgroundColor: Color?,
    imageUrl: String?,
    logoUrl: String?
) {
    // A null backgroundColor falls back to the theme's navBackground colour.
    Box(
        Modifier
            .fillMaxSize()
            .background(color = backgroundColor ?: AppTheme.colors.navBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only a non-null imageUrl adds the background image, and an empty string still starts a
        // request, unlike the logo check below. ContentScale.Crop fills the screen and trims edges
        // to keep the aspect ratio.
        imageUrl?.let {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(it).crossfade(true).build(),
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The column comes after the image in the Box, so it is drawn on top of it.
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null or empty logoUrl skips both the logo and its spacer, leaving the indicator
            // alone at the centre.
            if (!logoUrl.isNullOrEmpty()) {
                // The logo fills the column's width, and heightIn caps a tall logo at 400dp.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(logoUrl).crossfade(true).build(),
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
            CircularProgressIndicator(
                color = AppTheme.colors.secondary300
            )
        }
    }
}

@Preview
@Composable
fun PreviewSplashScreenContent() {
    TemplateTheme {
        // The preview passes the theme's primary colour and no URLs, so only the colour and the
        // indicator render.
        SplashScreenContent(
            MaterialTheme.colors.primary,
            null,
            null
        )
    }
}
