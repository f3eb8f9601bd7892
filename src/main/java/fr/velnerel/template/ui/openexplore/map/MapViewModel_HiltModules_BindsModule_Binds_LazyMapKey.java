/*
 * Holds the MapViewModel class name as the string key for the BindsModule map entry.
 */
package fr.velnerel.template.ui.openexplore.map;

public final class MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.map.MapViewModel";

  static MapViewModel keepFieldType;
}
