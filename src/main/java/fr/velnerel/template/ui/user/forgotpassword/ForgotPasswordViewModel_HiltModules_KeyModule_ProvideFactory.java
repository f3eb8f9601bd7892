/*
 * Exposes KeyModule's flag through Dagger's Factory interface; every get() delegates to the static
 * provide(), which always returns true.
 */
package fr.velnerel.template.ui.user.forgotpassword;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one shared instance is built when create() first loads this class, and JVM
   * class initialization makes that lazy creation thread-safe.
   */
  private static final class InstanceHolder {
    static final ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
