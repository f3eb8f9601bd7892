/*
 * Keeps the view model's full class name as the string map key for KeyModule's entry;
 * keepFieldType only holds null.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail;

public final class RoadBookDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBooksDetail.RoadBookDetailViewModel";

  static RoadBookDetailViewModel keepFieldType = null;
}
