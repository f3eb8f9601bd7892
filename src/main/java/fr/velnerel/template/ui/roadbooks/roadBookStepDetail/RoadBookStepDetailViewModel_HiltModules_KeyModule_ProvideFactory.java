/*
 * Supplies KeyModule's boolean map value through one shared factory instance.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail;

import dagger.internal.Factory;

public final class RoadBookStepDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from KeyModule into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static RoadBookStepDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoadBookStepDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, giving one lazily built instance
   * whose construction the JVM's class initialization makes thread-safe.
   */
  private static final class InstanceHolder {
    static final RoadBookStepDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoadBookStepDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
