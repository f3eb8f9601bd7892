/*
 * Dagger factory for KeyModule's Boolean entry for RoadBookMapFullScreenViewModel. create hands
 * back a single instance held in InstanceHolder, and get() delegates to provide, which returns
 * KeyModule.provide's true, autoboxed to a Boolean.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen;

import dagger.internal.Factory;

public final class RoadBookMapFullScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoadBookMapFullScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookMapFullScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoadBookMapFullScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookMapFullScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
