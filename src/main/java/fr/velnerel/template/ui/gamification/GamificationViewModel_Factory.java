/*
 * Builds GamificationViewModel for Dagger from providers of the gamification repository, the main
 * back navigation manager and the top app bar icon manager. get resolves all three providers and
 * passes the results to newInstance, which calls the constructor. The public constructor and the
 * static create method are two equivalent ways to make the factory, and neither resolves anything.
 */
package fr.velnerel.template.ui.gamification;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.GamificationRepository;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GamificationViewModel_Factory implements Factory<GamificationViewModel> {
  // Providers are stored unresolved; a dependency is fetched only when get runs.
  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  public GamificationViewModel_Factory(
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
  }

  @Override
  public GamificationViewModel get() {
    // The order here is repository, navigation manager, then icon manager, which follows this view
    // model's constructor. It differs from the favorites factory, where the icon manager comes
    // before the navigation manager.
    return newInstance(gamificationRepositoryProvider.get(), mainBackNavigationManagerProvider.get(), topAppBarIconManagerProvider.get());
  }

  public static GamificationViewModel_Factory create(
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    return new GamificationViewModel_Factory(gamificationRepositoryProvider, mainBackNavigationManagerProvider, topAppBarIconManagerProvider);
  }

  // Can be called with concrete dependencies, bypassing the providers. Because the three parameter
  // types differ, a misordered call fails to compile.
  public static GamificationViewModel newInstance(
      GamificationRepository gamificationRepository,
      MainBackNavigationManager mainBackNavigationManager,
      TopAppBarIconManager topAppBarIconManager) {
    return new GamificationViewModel(gamificationRepository, mainBackNavigationManager, topAppBarIconManager);
  }
}
