/*
 * Collects report-subject lists from a flow into Compose state, replacing the shown list on every
 * emission.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.runtime.MutableState
import fr.velnerel.template.data.vo.ReportSubject
import kotlinx.coroutines.flow.FlowCollector

class ReportSubjectsCollector(
    private val reportSubjects: MutableState<List<ReportSubject>>,
    private val indexSubjectSelected: MutableState<Int>
) : FlowCollector<List<ReportSubject>> {
    override suspend fun emit(value: List<ReportSubject>) {
        reportSubjects.value = value
        // Each new list resets the selection to index 0, even when that list is empty.
        indexSubjectSelected.value = 0
    }
}
