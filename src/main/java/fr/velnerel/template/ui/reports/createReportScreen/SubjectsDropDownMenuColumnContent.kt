/*
 * Adds one dropdown item per subject string. Tapping an item closes the menu through the shared
 * expanded state, then passes that subject to the selection callback.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.SubjectsDropDownItems(
    subjects: List<String>,
    setSubjectSelected: (value: String) -> Unit,
    spinnerExpanded: MutableState<Boolean>
) {
    subjects.forEach { subject ->
        DropdownMenuItem(
            onClick = remember(setSubjectSelected, subject) {
                {
                    // Closes the menu before reporting the choice. The remembered lambda is
                    // rebuilt only when the callback or the subject changes.
                    spinnerExpanded.value = false
                    setSubjectSelected(subject)
                }
            },
            content = {
                SubjectsDropDownMenuItemContent(subject)
            }
        )
    }
}
