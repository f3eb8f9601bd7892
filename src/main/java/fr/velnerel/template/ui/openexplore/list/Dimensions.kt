package fr.velnerel.template.ui.openexplore.list

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the list modes.
 */
object Dimensions {
    // Margin left under the last row of a list
    val defaultMarge = 20.dp
}
