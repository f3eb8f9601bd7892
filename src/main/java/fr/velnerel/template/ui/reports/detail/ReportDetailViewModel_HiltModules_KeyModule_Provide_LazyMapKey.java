/*
 * Gives KeyModule's map entry the fully qualified class name as its string key, and keepFieldType
 * ties it to ReportDetailViewModel.
 */
package fr.velnerel.template.ui.reports.detail;

public final class ReportDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.reports.detail.ReportDetailViewModel";

  /**
   * @see fr.velnerel.template.ui.reports.detail.ReportDetailViewModel
   */
  static ReportDetailViewModel keepFieldType;
}
