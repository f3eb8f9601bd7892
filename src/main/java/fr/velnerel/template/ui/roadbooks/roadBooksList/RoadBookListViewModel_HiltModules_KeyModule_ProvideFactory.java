/*
 * Supplies KeyModule's boolean map value through a single shared factory.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList;

import dagger.internal.Factory;

public final class RoadBookListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes KeyModule's primitive true into a Boolean for the Factory interface.
    return provide();
  }

  public static RoadBookListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create() call, so its one instance is built lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    static final RoadBookListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
