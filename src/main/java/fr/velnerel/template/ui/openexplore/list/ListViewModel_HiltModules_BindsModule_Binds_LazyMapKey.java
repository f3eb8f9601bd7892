/*
 * Holds the ListViewModel class name as the string key for the BindsModule map entry.
 */
package fr.velnerel.template.ui.openexplore.list;

public final class ListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.list.ListViewModel";

  static ListViewModel keepFieldType;
}
