/*
 * Previews the list container in a Material theme, passing the shared basicItem mock, an empty
 * lambda and "en".
 */
package fr.velnerel.template.ui.menu.list

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.velnerel.template.mock.basicItem

@Composable
@Preview
private fun Preview() {
    MaterialTheme {
        MenuListContainer(basicItem, {}, "en")
    }
}
