/*
 * Serves KeyModule's flag as a Dagger Factory; get() forwards to provide(), which always yields
 * true.
 */
package fr.velnerel.template.ui.user.profil;

import dagger.internal.Factory;

public final class ProfilViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfilViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfilViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, on first use of create(), and JVM class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    static final ProfilViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
