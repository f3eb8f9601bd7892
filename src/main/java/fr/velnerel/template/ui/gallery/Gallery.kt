/*
 * Shows a list of image URLs as a scrolling grid with a fixed number of columns, where every tile
 * has the same height, is cropped, and shows a loading indicator until its image arrives. Gallery
 * first turns every URL into a Coil painter, then hands those painters to the lazy grid. The grid
 * draws each one through GalleryImage with shared padding, corner, shadow and height settings.
 * GalleryImage reads its painter's state on each recomposition to decide whether to draw
 * LoadingScreen over the image.
 */
package fr.velnerel.template.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.ui.components.LoadingScreen

@Composable
fun Gallery(
    images: List<String>,
    interItem: Int = 0,
    shadow: Boolean = false,
    cornerRadius: Int = 0,
    contentPadding: Int = 0,
    columns: Int = 3,
    imageHeight: Int = 200
) {
    // A painter is remembered for every URL when Gallery composes, not only for the visible cells,
    // so all requests are created at once. A URL that appears twice gets its own painter.
    // allowRgb565 lets Coil decode opaque images in a smaller pixel format.
    val imagesPainter = images.map { image ->
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .allowRgb565(true)
                .build()
        )
    }
    // With columns = 3 and sixteen images the grid has six rows, and the last row holds one tile.
    // columns must be above zero, or GridCells.Fixed rejects it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(contentPadding.dp)
    ) {
        // The interItem padding is applied on all four sides of each tile. Neighbouring tiles
        // therefore end up 2 × interItem dp apart, while the grid edges get interItem plus
        // contentPadding.
        items(imagesPainter) { image ->
            GalleryImage(
                modifier = Modifier.padding(interItem.dp),
                painter = image,
                cornerRadius = cornerRadius,
                shadow = shadow,
                imageHeight = imageHeight
            )
        }
    }
}

@Composable
fun GalleryImage(
    modifier: Modifier = Modifier,
    painter: AsyncImagePainter,
    cornerRadius: Int = 0,
    shadow: Boolean,
    imageHeight: Int = 200
) {
    // The shadow and both clips use one shape, so the shadow outline follows the rounded corners.
    val shape = RoundedCornerShape(cornerRadius.dp)
    // The shadow comes before the clip in the chain, so it is drawn outside the clipped area. In
    // the reverse order the clip would cut the shadow off.
    Surface(
        modifier = modifier
            .height(imageHeight.dp)
            .shadow(if (shadow) 4.dp else 0.dp, shape)
            .clip(shape)
    ) {
        // Crop scales the image to fill the fixed height and trims the overflow around the centre.
        // A null contentDescription marks the image as decorative.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .height(imageHeight.dp)
                .clip(shape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // Loading indicator stays over the image until it has loaded
        if (painter.state !is AsyncImagePainter.State.Success)
            // The condition is also true in the Empty and Error states, so a failed image keeps
            // showing the indicator.
            LoadingScreen()
    }
}

@Preview
@Composable
fun PreviewGallery() {
    // Several URLs repeat, so the same picture fills more than one tile. All settings except
    // interItem keep their defaults.
    Gallery(
        images = listOf(
            "https://media.example/uploads/media/gallery/HBG04.jpg",
            "https://media.example/uploads/media/gallery/HBG02.png",
            "https://i.picsum.photos/id/866/200/300.jpg?hmac=rcadCENKh4rD6MAp6V_ma-AyWv641M4iiOpe1RyFHeI",
            "https://i.picsum.photos/id/730/200/300.jpg?hmac=Xa_29B3ZIok8lz4JGLZUBU_ARxJew0twrMWMHEy_T1I",
            "https://media.example/uploads/media/gallery/HBG03.jpg",
            "https://media.example/uploads/media/gallery/HBG01.jpg",
            "https://media.example/uploads/media/gallery/HBG02.png",
            "https://i.picsum.photos/id/866/200/300.jpg?hmac=rcadCENKh4rD6MAp6V_ma-AyWv641M4iiOpe1RyFHeI",
            "https://i.picsum.photos/id/730/200/300.jpg?hmac=Xa_29B3ZIok8lz4JGLZUBU_ARxJew0twrMWMHEy_T1I",
            "https://media.example/uploads/media/gallery/HBG04.jpg",
            "https://i.picsum.photos/id/866/200/300.jpg?hmac=rcadCENKh4rD6MAp6V_ma-AyWv641M4iiOpe1RyFHeI",
            "https://i.picsum.photos/id/730/200/300.jpg?hmac=Xa_29B3ZIok8lz4JGLZUBU_ARxJew0twrMWMHEy_T1I",
            "https://media.example/uploads/media/gallery/HBG01.jpg",
            "https://i.picsum.photos/id/686/200/200.jpg?hmac=5DMCllhAJj0gbXXcSZQLQZwnruDJDMVbmFqqwZ6wFug",
            "https://i.picsum.photos/id/211/400/300.jpg?hmac=4kaHOtHM0JumOrJn7AGr02EGEVpzyGH-4c07td-ztEU",
            "https://media.example/uploads/media/gallery/HBG01.jpg"
        ),
        interItem = 8
    )
}
