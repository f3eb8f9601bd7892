/*
 * Checks that template icon names map to Font Awesome vector drawings. Each icon is measured by
 * the number of path commands it holds, so two lookups can be compared without comparing the
 * drawings themselves.
 */
package fr.velnerel.template.ext

import androidx.compose.ui.graphics.vector.VectorPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FontAwesomeExtTest {

    /**
     * Only top-level VectorPath children of the root are counted and nested groups are not
     * entered, so a drawing held inside groups counts as zero.
     */
    private fun pathCount(name: String, regular: Boolean = false) =
        (if (regular) getFontAwesomeIconRegular(name) else name.fontAwesomeIconSolid).root
            .filterIsInstance<VectorPath>().sumOf { it.pathData.size }

    @Test
    fun `template icon names give the Font Awesome drawings`() {
        val marker = getFontAwesomeIconSolid("fa-map-marker-alt")
        assertEquals(384f, marker.viewportWidth)
        assertEquals(512f, marker.viewportHeight)
        assertTrue(pathCount("fa-map-marker-alt") > 0)
        // The "fa-" prefix is optional, so both spellings must give the same drawing.
        assertEquals(pathCount("fa-map-marker-alt"), pathCount("map-marker-alt"))
        // a regular icon that Font Awesome Free has only in solid falls back to solid
        assertEquals(pathCount("fa-check"), pathCount("fa-check", regular = true))
        // The regular calendar must differ from the solid one, which shows the regular set is used
        // when it has the icon.
        assertTrue(pathCount("fa-calendar-alt", regular = true) != pathCount("fa-calendar-alt"))
    }

    @Test
    fun `an unknown icon draws nothing`() {
        // An unknown name yields an icon with no paths rather than an exception.
        assertEquals(0, pathCount("fa-no-such-icon"))
    }
}
