package fr.velnerel.template.ui.gamification;

public final class GamificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps GamificationViewModel reachable so the name string stays valid.
   */
  static GamificationViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.gamification.GamificationViewModel";
}
