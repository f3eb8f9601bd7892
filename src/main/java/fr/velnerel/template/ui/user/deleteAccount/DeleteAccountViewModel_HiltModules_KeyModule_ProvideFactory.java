/*
 * Supplies, as a Dagger Factory, the boolean that KeyModule maps to DeleteAccountViewModel. create
 * always returns one shared instance held in InstanceHolder, which Java builds on first access.
 * get boxes the value returned by provide.
 */
package fr.velnerel.template.ui.user.deleteAccount;

import dagger.internal.Factory;

public final class DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
