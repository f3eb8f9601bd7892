/*
 * Holds ReportsViewModel's fully qualified name as a string map key, and keepFieldType ties the
 * key to that type.
 */
package fr.velnerel.template.ui.reports.reportList;

public final class ReportsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.reports.reportList.ReportsViewModel";

  /**
   * @see fr.velnerel.template.ui.reports.reportList.ReportsViewModel
   */
  static ReportsViewModel keepFieldType;
}
