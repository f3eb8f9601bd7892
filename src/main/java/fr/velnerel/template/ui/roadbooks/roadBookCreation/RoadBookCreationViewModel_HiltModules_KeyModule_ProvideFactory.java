/*
 * Supplies KeyModule's map value for RoadBookCreationViewModel as a Dagger factory. create returns
 * one shared instance, and get() autoboxes the true from KeyModule.provide into a Boolean.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation;

import dagger.internal.Factory;

public final class RoadBookCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoadBookCreationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookCreationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which JVM class initialization makes
     * thread-safe without explicit locking.
     */
    static final RoadBookCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
