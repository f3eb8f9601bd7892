/*
 * Holds the PageViewModel class name as the KeyModule map key.
 */
package fr.velnerel.template.ui.page;

public final class PageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.velnerel.template.ui.page.PageViewModel";

  static PageViewModel keepFieldType;
}
