/*
 * Supplies KeyModule's true marker for ListViewModel as a Factory<Boolean>, where get boxes the
 * result of provide and create always returns one shared instance.
 */
package fr.velnerel.template.ui.openexplore.list;

import dagger.internal.Factory;

public final class ListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building that shared instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final ListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
