/*
 * Records the class name used as the LazyClassKey for BindsModule.binds.
 */
package fr.velnerel.template.ui.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.splash.SplashViewModel";
}
