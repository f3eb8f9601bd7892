/*
 * Keeps the view model's full class name as the string key for KeyModule's entry; keepFieldType
 * only holds null.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList;

public final class RoadBookListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel";

  static RoadBookListViewModel keepFieldType = null;
}
