package fr.velnerel.template.ui.main;

/**
 * Holds the ViewModel class name used as lazy class key of the binds module.
 */
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Field typed to MainViewModel so that class stays referenced next to its name string.
   */
  static MainViewModel keepFieldType;

  /**
   * Must match the fully qualified name of MainViewModel.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.main.MainViewModel";
}
