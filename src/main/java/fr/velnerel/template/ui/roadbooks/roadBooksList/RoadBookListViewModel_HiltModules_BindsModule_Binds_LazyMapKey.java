/*
 * Keeps the view model's full class name as the string key for BindsModule's binding.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList;

public final class RoadBookListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel";

  static RoadBookListViewModel keepFieldType = null;
}
