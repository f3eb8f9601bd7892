package fr.velnerel.template.ui.news;

/**
 * Holds the ViewModel class name used as lazy class key of the binds module.
 */
public final class NewsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeping NewsScreenViewModel referenced beside its name string.
   */
  static NewsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.news.NewsScreenViewModel";
}
