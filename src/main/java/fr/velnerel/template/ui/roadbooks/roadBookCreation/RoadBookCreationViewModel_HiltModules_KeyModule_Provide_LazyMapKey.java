/*
 * Holds, as a String, the fully qualified view model class name used by the @LazyClassKey on
 * KeyModule.provide; keepFieldType is not assigned here and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation;

public final class RoadBookCreationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel";

  static RoadBookCreationViewModel keepFieldType;
}
