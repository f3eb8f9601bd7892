/*
 * Dagger factory for the true value KeyModule maps to RoadBookShowAllPointsViewModel. create
 * returns the one instance held by InstanceHolder, and get() autoboxes the boolean from
 * KeyModule.provide into a Boolean.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints;

import dagger.internal.Factory;

public final class RoadBookShowAllPointsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoadBookShowAllPointsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookShowAllPointsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoadBookShowAllPointsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookShowAllPointsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
