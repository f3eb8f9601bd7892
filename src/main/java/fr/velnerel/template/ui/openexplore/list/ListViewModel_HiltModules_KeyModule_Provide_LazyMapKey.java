/*
 * Holds the ListViewModel class name as the string key for the KeyModule map entry.
 */
package fr.velnerel.template.ui.openexplore.list;

public final class ListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.list.ListViewModel";

  static ListViewModel keepFieldType;
}
