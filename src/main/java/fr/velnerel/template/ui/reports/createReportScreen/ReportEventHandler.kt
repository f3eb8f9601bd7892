package fr.velnerel.template.ui.reports.createReportScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

class ReportEventHandler(
    private val title: MutableState<String>,
    private val comment: MutableState<String>,
    private val indexSubjectSelected: MutableState<Int>,
    private val showSnackBar: ((SnackBarType, String) -> Unit),
    private val context: Context,
    private val onBackNavigationClick: () -> Unit
) {
    /**
     * The when is exhaustive over the two post outcomes, so adding an event forces a new branch
     * here.
     */
    suspend operator fun invoke(event: CreateReportViewModel.CreateReportEvent) {
        when (event) {
            CreateReportViewModel.CreateReportEvent.SuccessPost -> {
                // Fields are cleared before navigating back, so the form starts empty if the
                // screen is shown again.
                title.value = ""
                comment.value = ""
                indexSubjectSelected.value = 0
                showSnackBar(
                    SnackBarType.Success,
                    context.getString(R.string.reports_add_success_title),
                )
                // Navigation runs last, after the success snackbar has been requested.
                onBackNavigationClick()
            }
            // On error the form contents and selection are kept so the user can retry.
            CreateReportViewModel.CreateReportEvent.ErrorPost -> {
                showSnackBar(SnackBarType.Error, context.getString(R.string.generic_state_error))
            }
        }
    }
}
