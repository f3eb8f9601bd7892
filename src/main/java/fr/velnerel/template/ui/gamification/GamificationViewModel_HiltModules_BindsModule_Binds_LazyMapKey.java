package fr.velnerel.template.ui.gamification;

public final class GamificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps GamificationViewModel from being removed or renamed by shrinking.
   */
  static GamificationViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.gamification.GamificationViewModel";
}
