/*
 * Converts a per-report content-type function into an index-based one, using the captured item
 * list to find the report at each position.
 */
package fr.velnerel.template.ui.reports.reportList

import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject

class ReportListContentTypeLambda3(
  private val `$contentType`: Function1<ReportWithDetailsAndSubject, Any?>,
  private val `$items`: List<ReportWithDetailsAndSubject>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? {
    // The index must lie in 0 until the list size. The result is whatever the captured function
    // returns for that report.
    return `$contentType`.invoke(`$items`[index])
  }
}
