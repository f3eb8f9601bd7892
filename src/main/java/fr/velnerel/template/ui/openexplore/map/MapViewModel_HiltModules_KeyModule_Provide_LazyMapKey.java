/*
 * Holds the MapViewModel class name as the string key for the KeyModule map entry.
 */
package fr.velnerel.template.ui.openexplore.map;

public final class MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.map.MapViewModel";

  static MapViewModel keepFieldType;
}
