/*
 * Names RoadBookComponentViewModel by its fully qualified name as a string map key, and
 * keepFieldType ties the key to that type.
 */
package fr.velnerel.template.ui.roadbooks;

public final class RoadBookComponentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel";

  /**
   * @see fr.velnerel.template.ui.roadbooks.RoadBookComponentViewModel
   */
  static RoadBookComponentViewModel keepFieldType;
}
