package fr.velnerel.template.ui.main;

/**
 * Holds the ViewModel class name used as lazy class key of the key module.
 */
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps a reference to MainViewModel beside the key name.
   */
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.main.MainViewModel";
}
