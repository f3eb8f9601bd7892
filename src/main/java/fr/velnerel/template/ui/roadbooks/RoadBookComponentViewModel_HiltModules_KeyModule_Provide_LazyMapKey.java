/*
 * Gives KeyModule's map entry the fully qualified class name as its string key, and keepFieldType
 * ties it to RoadBookComponentViewModel.
 */
package fr.velnerel.template.ui.roadbooks;

public final class RoadBookComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel";

  /**
   * @see fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel
   */
  static RoadBookComponentViewModel keepFieldType;
}
