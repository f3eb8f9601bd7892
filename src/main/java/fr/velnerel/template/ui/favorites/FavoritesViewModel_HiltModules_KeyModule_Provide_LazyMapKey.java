package fr.velnerel.template.ui.favorites;

public final class FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the FavoritesViewModel type reachable so the name string below still matches a real
   * class.
   */
  static FavoritesViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.favorites.FavoritesViewModel";
}
