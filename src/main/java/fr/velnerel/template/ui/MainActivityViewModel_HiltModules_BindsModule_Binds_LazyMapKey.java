/*
 * Pairs the MainActivityViewModel type with its fully qualified name, the string form of its lazy
 * class key.
 */
package fr.velnerel.template.ui;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.MainActivityViewModel";
}
