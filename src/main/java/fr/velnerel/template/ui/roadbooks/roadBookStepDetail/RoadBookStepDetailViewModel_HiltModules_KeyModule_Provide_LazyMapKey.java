/*
 * Keeps the view model's full class name as the string map key for KeyModule's boolean entry;
 * keepFieldType only holds null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail;

public final class RoadBookStepDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookStepDetail.RoadBookStepDetailViewModel";

  static RoadBookStepDetailViewModel keepFieldType = null;
}
