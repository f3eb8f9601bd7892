/*
 * Builds ProfilViewModel instances for Dagger from four providers: user repository, gamification
 * repository, top app bar icon manager and PlatiniumManager. create() wraps the providers in a
 * factory. get() pulls one value from each provider and hands them to newInstance(), which calls
 * the constructor. Nothing is cached here, so every get() returns a new view model.
 */
package fr.velnerel.template.ui.user.profil;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.GamificationRepository;
import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.platinium.PlatiniumManager;

public final class ProfilViewModel_Factory implements Factory<ProfilViewModel> {
  /**
   * Providers are held instead of values so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public ProfilViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  @Override
  public ProfilViewModel get() {
    // Arguments are fetched in constructor order; whether each dependency is shared or fresh is
    // decided by its provider, not here.
    return newInstance(userRepositoryProvider.get(), gamificationRepositoryProvider.get(), topAppBarIconManagerProvider.get(), platiniumManagerProvider.get());
  }

  public static ProfilViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    return new ProfilViewModel_Factory(userRepositoryProvider, gamificationRepositoryProvider, topAppBarIconManagerProvider, platiniumManagerProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all four dependencies.
   */
  public static ProfilViewModel newInstance(UserRepository userRepository,
      GamificationRepository gamificationRepository, TopAppBarIconManager topAppBarIconManager,
      PlatiniumManager platiniumManager) {
    return new ProfilViewModel(userRepository, gamificationRepository, topAppBarIconManager, platiniumManager);
  }
}
