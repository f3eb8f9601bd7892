/*
 * Names ReportDetailViewModel by its fully qualified name as a string map key, and keepFieldType
 * ties the key to that type.
 */
package fr.velnerel.template.ui.reports.detail;

public final class ReportDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.reports.detail.ReportDetailViewModel";

  /**
   * @see fr.velnerel.template.ui.reports.detail.ReportDetailViewModel
   */
  static ReportDetailViewModel keepFieldType;
}
