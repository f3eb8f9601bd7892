/*
 * Exposes KeyModule.provide() as a Dagger factory of Boolean; one shared instance is handed out by
 * create() through a nested holder class, which the JVM initializes on first access.
 */
package fr.velnerel.template.ui.news;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the constant true on each call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
