/*
 * Stores the fully qualified class name that keys BindsModule's map entry, plus a static field of
 * the CreateReportViewModel type.
 */
package fr.velnerel.template.ui.reports.createReportScreen;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel";

  static CreateReportViewModel keepFieldType;
}
