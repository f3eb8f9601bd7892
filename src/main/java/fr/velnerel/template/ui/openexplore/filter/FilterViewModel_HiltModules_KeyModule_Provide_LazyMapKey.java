package fr.velnerel.template.ui.openexplore.filter;

/**
 * Holds the ViewModel class name used as lazy class key of the key module.
 */
public final class FilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps FilterViewModel referenced beside the key-module name string.
   */
  static FilterViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.filter.FilterViewModel";
}
