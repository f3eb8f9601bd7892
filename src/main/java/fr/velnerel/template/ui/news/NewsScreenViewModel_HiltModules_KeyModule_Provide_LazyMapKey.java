package fr.velnerel.template.ui.news;

/**
 * Holds the ViewModel class name used as lazy class key of the key module.
 */
public final class NewsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps NewsScreenViewModel referenced next to its key name.
   */
  static NewsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.news.NewsScreenViewModel";
}
