/*
 * Builds MainActivityViewModel instances for Dagger. The factory keeps one provider for each
 * constructor dependency. Each get() call takes a value from both providers and hands them to the
 * constructor through newInstance. The static create method wraps a pair of providers in a new
 * factory, and newInstance skips the providers when the caller already holds both dependencies.
 */
package fr.velnerel.template.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  public MainActivityViewModel_Factory(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Both providers are asked on every call, in constructor-argument order, so whether the
    // managers are shared between ViewModels depends on how each provider is scoped.
    return newInstance(topAppBarIconManagerProvider.get(), mainBackNavigationManagerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new MainActivityViewModel_Factory(topAppBarIconManagerProvider, mainBackNavigationManagerProvider);
  }

  public static MainActivityViewModel newInstance(TopAppBarIconManager topAppBarIconManager,
      MainBackNavigationManager mainBackNavigationManager) {
    return new MainActivityViewModel(topAppBarIconManager, mainBackNavigationManager);
  }
}
