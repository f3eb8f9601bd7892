/*
 * Stores the full class name of RoadBookMapFullScreenViewModel as a String for the @LazyClassKey
 * on BindsModule.binds; keepFieldType is not assigned in this class and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen;

public final class RoadBookMapFullScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen.RoadBookMapFullScreenViewModel";

  static RoadBookMapFullScreenViewModel keepFieldType;
}
