/*
 * Supplies, as a Dagger Factory, the boolean that KeyModule maps to ChangeDataViewModel. create
 * returns one shared instance held in InstanceHolder, which Java builds on first access. get boxes
 * the value from provide.
 */
package fr.velnerel.template.ui.user.changedata;

import dagger.internal.Factory;

public final class ChangeDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeDataViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ChangeDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
