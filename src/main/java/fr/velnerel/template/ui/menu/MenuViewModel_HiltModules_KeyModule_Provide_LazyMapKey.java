package fr.velnerel.template.ui.menu;

/**
 * Holds the ViewModel class name used as lazy class key of the key module.
 */
public final class MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps MenuViewModel referenced next to the key name.
   */
  static MenuViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.menu.MenuViewModel";
}
