/*
 * Stores every argument of a report-list screen call. When it is invoked with a composer and an
 * Int, it passes them all, in the same order, to reportListScreenHelper and adds those two values
 * at the end.
 */
package fr.velnerel.template.ui.reports.reportList

import androidx.compose.runtime.Composer
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.templatedata.vo.Layout

class ReportListScreenLambda9(
    private val `$onBack`: () -> Unit,
    private val `$onGoToDetailReport`: (ReportWithDetailsAndSubject) -> Unit,
    private val `$layout`: Layout,
    private val `$onGoToContact`: () -> Unit,
    private val `$content`: (Composer, Int) -> Unit,
    private val `$descriptionResId`: String,
    private val `$subject`: String,
    private val `$onGoToDetailSubject`: () -> Unit,
    private val `$showSubjects`: Boolean,
    private val `$onGoToCreateSubject`: () -> Unit,
    private val `$reportsViewModel`: ReportsViewModel,
    private val `$$changed`: Int,
    private val `$$changed1`: Int,
    private val `$$default`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(p1: Composer, p2: Int) {
    // The three captured Int masks are passed on unchanged, so each call reuses the values fixed
    // at construction. Only p1 and p2 change from one call to the next.
    return reportListScreenHelper(`$onBack`, `$onGoToDetailReport`, `$layout`,
        `$onGoToContact`, `$content`, `$descriptionResId`, `$subject`,
        `$onGoToDetailSubject`, `$showSubjects`, `$onGoToCreateSubject`,
        `$reportsViewModel`, `$$changed`, `$$changed1`, `$$default`, p1, p2)
  }
}
