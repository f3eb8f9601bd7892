/*
 * Supplies KeyModule's true marker for PageViewModel as a Factory<Boolean>; get boxes the result
 * of provide, and create always returns one shared instance.
 */
package fr.velnerel.template.ui.page;

import dagger.internal.Factory;

public final class PageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building that shared instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final PageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
