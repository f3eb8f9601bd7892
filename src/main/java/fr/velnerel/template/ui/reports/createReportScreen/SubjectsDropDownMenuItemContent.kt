/*
 * Renders one subject's text as the content of a dropdown item row, sized to its minimum intrinsic
 * height.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun RowScope.SubjectsDropDownMenuItemContent(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .height(IntrinsicSize.Min)
    )
}
