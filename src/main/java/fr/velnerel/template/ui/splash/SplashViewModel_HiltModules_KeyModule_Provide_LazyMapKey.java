/*
 * Records the class name used as the LazyClassKey for KeyModule.provide.
 */
package fr.velnerel.template.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.splash.SplashViewModel";
}
