package fr.velnerel.template.ui.menu;

/**
 * Holds the ViewModel class name used as lazy class key of the binds module.
 */
public final class MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Field typed to MenuViewModel so the class stays referenced with its name.
   */
  static MenuViewModel keepFieldType;

  /**
   * Must equal MenuViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.menu.MenuViewModel";
}
