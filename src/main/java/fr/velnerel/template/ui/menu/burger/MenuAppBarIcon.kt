/*
 * Previews the filled Menu icon inside a Material theme, so the burger icon can be checked in the
 * IDE; it passes a null content description.
 */
package fr.velnerel.template.ui.menu.burger

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun Preview() {
    MaterialTheme {
        // Burger icon (burger =~ drawer)
        Icon(
            Icons.Filled.Menu,
            null
        )
    }
}
