/*
 * Holds the PageViewModel class name as the BindsModule map key.
 */
package fr.velnerel.template.ui.page;

public final class PageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.page.PageViewModel";

  static PageViewModel keepFieldType;
}
