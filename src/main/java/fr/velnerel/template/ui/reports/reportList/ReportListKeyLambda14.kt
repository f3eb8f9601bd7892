/*
 * Turns a per-report key function into an index-based one. It fetches the report at the index from
 * the captured list and returns whatever key the function gives for it.
 */
package fr.velnerel.template.ui.reports.reportList

import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject

class ReportListKeyLambda14(
  private val `$key`: Function1<ReportWithDetailsAndSubject, Any>,
  private val `$reportsList`: List<ReportWithDetailsAndSubject>,
) : Function1<Int, Any> {
  /**
   * The index must lie in 0 until the list size, and the key that comes back is non-null.
   */
  public override fun invoke(index: Int): Any {
    val it: ReportWithDetailsAndSubject = `$reportsList`[index]
    return `$key`.invoke(it)
  }
}
