/*
 * Builds Compose ImageVectors from Font Awesome SVG files read from the classpath, and keeps each
 * result in a shared map. A name is trimmed and its "fa-" prefix dropped, then each requested
 * style is tried in order, and the first SVG that reads gives the icon. The reader takes only the
 * viewBox size and the first path of the file. A name found in no style gives an empty 24 by 24
 * vector, which is cached as well.
 */
package fr.velnerel.template.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/** The SVG files of Font Awesome Free, served in the font-awesome webjar. */
private const val FONT_AWESOME_SVGS = "META-INF/resources/webjars/font-awesome/5.15.4/svgs"

/**
 * Shared by all callers and threads; entries are never removed.
 */
private val icons = ConcurrentHashMap<String, ImageVector>()

private val viewBoxRegex = Regex("viewBox=\"0 0 ([0-9.]+) ([0-9.]+)\"")
private val pathRegex = Regex("<path d=\"([^\"]+)\"")

/**
 * The solid Font Awesome icon named [iconName] ("fa-map-marker-alt" or "map-marker-alt"); an
 * unknown name draws nothing.
 */
fun getFontAwesomeIconSolid(iconName: String): ImageVector = fontAwesomeIcon(iconName, "solid")

/**
 * The regular Font Awesome icon named [iconName]; a name that Font Awesome Free has only in solid
 * gives the solid icon.
 */
fun getFontAwesomeIconRegular(iconName: String): ImageVector = fontAwesomeIcon(iconName, "regular", "solid")

private fun fontAwesomeIcon(iconName: String, vararg styles: String): ImageVector {
    val name = iconName.trim().removePrefix("fa-")
    // The key uses only the first style, so a regular icon that falls back to solid is stored
    // under "regular/name" and never mixes with a real solid entry.
    return icons.getOrPut("${styles.first()}/$name") {
        styles.firstNotNullOfOrNull { readSvg(name, it) } ?: run {
            Timber.w("Font Awesome icon not found: $iconName")
            // The empty vector is cached as well, so a missing name is logged once for each key.
            ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).build()
        }
    }
}

private fun readSvg(name: String, style: String): ImageVector? {
    // Returns null when the resource, the viewBox or the path is missing, which lets the caller
    // try the next style.
    val svg = ImageVector::class.java.classLoader
        ?.getResourceAsStream("$FONT_AWESOME_SVGS/$style/$name.svg")
        ?.use { it.inputStreamToString() }
        ?: return null
    // Only a viewBox that starts at "0 0" matches; "0 0 384 512" gives width 384 and height 512.
    val (width, height) = viewBoxRegex.find(svg)?.destructured ?: return null
    val path = pathRegex.find(svg)?.groupValues?.get(1) ?: return null
    val viewportWidth = width.toFloat()
    val viewportHeight = height.toFloat()
    // The height is fixed at 24 dp and the width follows the viewBox ratio: 384 by 512 gives 24 ×
    // 0.75 = 18 dp.
    return ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp * (viewportWidth / viewportHeight),
        defaultHeight = 24.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight
    ).addPath(pathData = addPathNodes(path), fill = SolidColor(Color.Black)).build()
}
