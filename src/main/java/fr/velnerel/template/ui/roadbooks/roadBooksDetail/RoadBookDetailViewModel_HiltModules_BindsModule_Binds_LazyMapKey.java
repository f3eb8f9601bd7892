/*
 * Keeps the view model's full class name as the string map key for BindsModule's binding.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail;

public final class RoadBookDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel";

  static RoadBookDetailViewModel keepFieldType = null;
}
