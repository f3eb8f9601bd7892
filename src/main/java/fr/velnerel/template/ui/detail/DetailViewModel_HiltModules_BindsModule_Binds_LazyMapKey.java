/*
 * Pairs the DetailViewModel type with its fully qualified name, the string form of its lazy class
 * key.
 */
package fr.velnerel.template.ui.detail;

public final class DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DetailViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.detail.DetailViewModel";
}
