/*
 * Exposes KeyModule's constant true as a Factory<Boolean> through one shared instance.
 */
package fr.velnerel.template.ui.roadbooks;

import dagger.internal.Factory;

public final class RoadBookComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoadBookComponentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created lazily, and
    // the JVM's class initialisation covers concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookComponentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoadBookComponentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookComponentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
