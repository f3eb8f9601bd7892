/*
 * Holds ReportsViewModel's fully qualified name as the KeyModule string key, and keepFieldType
 * ties it to the type.
 */
package fr.velnerel.template.ui.reports.reportList;

public final class ReportsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.reports.reportList.ReportsViewModel";

  /**
   * @see fr.velnerel.template.ui.reports.reportList.ReportsViewModel
   */
  static ReportsViewModel keepFieldType;
}
