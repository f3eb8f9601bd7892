/*
 * Holds the view model's fully qualified class name as a String, matching the @LazyClassKey on
 * BindsModule.binds; keepFieldType is not assigned in this class and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation;

public final class RoadBookCreationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel";

  static RoadBookCreationViewModel keepFieldType;
}
