package fr.velnerel.template.ui.openexplore.filter;

/**
 * Holds the ViewModel class name used as lazy class key of the binds module.
 */
public final class FilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Field typed to FilterViewModel so the class stays referenced next to its name.
   */
  static FilterViewModel keepFieldType;

  /**
   * Must match FilterViewModel's fully qualified name, including the openexplore.filter package.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.openexplore.filter.FilterViewModel";
}
