/*
 * Records the fully qualified class name used as the LazyClassKey for KeyModule.provide.
 */
package fr.velnerel.template.ui.user.changedata;

public final class ChangeDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeDataViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.user.changedata.ChangeDataViewModel";
}
