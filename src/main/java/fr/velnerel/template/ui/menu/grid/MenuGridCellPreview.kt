/*
 * Previews a single grid cell in a Material theme, built from the shared basicItem mock and a
 * hand-written Grid configuration.
 */
package fr.velnerel.template.ui.menu.grid

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.velnerel.template.mock.basicItem
import fr.velnerel.template.templatedata.enums.ScrollType
import fr.velnerel.template.templatedata.vo.Grid

@Composable
@Preview
private fun Preview() {
    MaterialTheme {
        val item = basicItem

        // Grid is built here from positional arguments only, so their order must match its
        // constructor.
        val gridConfiguration = Grid(
            false,
            12,
            ScrollType.VERTICAL,
            100,
            2,
            20,
            20,
            false
        )

        GridCell(item, gridConfiguration, {}, "en")
    }
}
