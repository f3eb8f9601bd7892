/*
 * Builds RoadBookComponentViewModel for Dagger from one provider of MainBackNavigationManager.
 * create wraps the provider, and get fetches a value and passes it to newInstance, which calls the
 * constructor.
 */
package fr.velnerel.template.ui.roadbooks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.model.MainBackNavigationManager;

public final class RoadBookComponentViewModel_Factory implements Factory<RoadBookComponentViewModel> {
  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  public RoadBookComponentViewModel_Factory(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  @Override
  public RoadBookComponentViewModel get() {
    // Runs on each request, so every get yields a fresh view model, while the navigation manager
    // may be shared depending on its binding.
    return newInstance(mainBackNavigationManagerProvider.get());
  }

  public static RoadBookComponentViewModel_Factory create(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new RoadBookComponentViewModel_Factory(mainBackNavigationManagerProvider);
  }

  public static RoadBookComponentViewModel newInstance(
      MainBackNavigationManager mainBackNavigationManager) {
    return new RoadBookComponentViewModel(mainBackNavigationManager);
  }
}
