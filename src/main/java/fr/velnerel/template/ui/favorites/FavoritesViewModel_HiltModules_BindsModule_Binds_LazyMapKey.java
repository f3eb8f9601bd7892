package fr.velnerel.template.ui.favorites;

public final class FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps FavoritesViewModel referenced so shrinking does not drop or rename it.
   */
  static FavoritesViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.favorites.FavoritesViewModel";
}
