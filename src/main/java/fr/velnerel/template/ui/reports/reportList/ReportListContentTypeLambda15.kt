/*
 * Converts a function that gives the content type of one report into one that takes a list index,
 * by looking the report up in the captured list.
 */
package fr.velnerel.template.ui.reports.reportList

import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject

class ReportListContentTypeLambda15(
  private val `$contentType`: Function1<ReportWithDetailsAndSubject, Any?>,
  private val `$reportsList`: List<ReportWithDetailsAndSubject>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? {
    // The index must lie in 0 until the list size. The result is whatever the captured function
    // returns for that report, null included.
    return `$contentType`.invoke(`$reportsList`[index])
  }
}
