/*
 * Stores the full RoadBookMapFullScreenViewModel class name as a String for the @LazyClassKey on
 * KeyModule.provide; keepFieldType is not assigned in this class and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen;

public final class RoadBookMapFullScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel";

  static RoadBookMapFullScreenViewModel keepFieldType;
}
