/*
 * Keeps the RoadBookShowAllPointsViewModel fully qualified class name as a String, matching the
 * @LazyClassKey on BindsModule.binds; keepFieldType is not assigned in this class and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints;

public final class RoadBookShowAllPointsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel";

  static RoadBookShowAllPointsViewModel keepFieldType;
}
