/*
 * Previews one list cell in a Material theme, built from the shared basicItem mock and a
 * hand-written List configuration.
 */
package fr.velnerel.template.ui.menu.list

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.velnerel.template.mock.basicItem
import fr.velnerel.template.templatedata.enums.ListPosition
import fr.velnerel.template.templatedata.vo.List

@Composable
@Preview
private fun Preview() {
    MaterialTheme {
        val item = basicItem

        // List here is the imported templatedata configuration type, which shadows Kotlin's own
        // List in this file.
        val listConfiguration = List(
            ListPosition.TOP,
            false,
            20,
            0,
            null,
            true
        )

        ListCell(item, listConfiguration, {}, "en")
    }
}
