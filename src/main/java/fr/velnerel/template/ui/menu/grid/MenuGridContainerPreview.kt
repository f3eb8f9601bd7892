/*
 * Previews the grid container in a Material theme, passing the itemLocalGrid mock, an empty lambda
 * and "en".
 */
package fr.velnerel.template.ui.menu.grid

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.velnerel.template.mock.itemLocalGrid

@Composable
@Preview
private fun Preview() {
    MaterialTheme {
        GridContainer(itemLocalGrid, {}, "en")
    }
}
