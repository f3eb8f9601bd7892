/*
 * Keeps the RoadBookShowAllPointsViewModel fully qualified class name as a String for the
 * @LazyClassKey on KeyModule.provide; keepFieldType is not assigned in this class and stays null.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints;

public final class RoadBookShowAllPointsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints.RoadBookShowAllPointsViewModel";

  static RoadBookShowAllPointsViewModel keepFieldType;
}
