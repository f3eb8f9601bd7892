/*
 * Ignores its argument and always returns null, whatever value it receives.
 */
package fr.velnerel.template.ui.reports.reportList

object ReportListDefaultLambda1 : Function1<Any?, Nothing?> {
  public override fun invoke(p1: Any?): Nothing? {
    return null
  }
}
