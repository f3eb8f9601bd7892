/*
 * Builds ReportsViewModel instances for Dagger from six dependency providers: icon manager,
 * reports repository, PlatiniumManager, back navigation manager, user repository and AuthManager.
 * create stores the providers. get pulls one value from each provider on every call and hands them
 * to newInstance, which invokes the constructor in the same order. Callers that hold ready values
 * can use newInstance without providers.
 */
package fr.velnerel.template.ui.reports.reportList;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.ReportsRepository;
import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.data.utils.AuthManager;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.platinium.PlatiniumManager;

public final class ReportsViewModel_Factory implements Factory<ReportsViewModel> {
  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The constructor and create take the providers in the same order as the view model constructor.
   * All six types differ, so putting any two in the wrong order fails to compile instead of
   * silently swapping dependencies.
   */
  public ReportsViewModel_Factory(Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthManager> authManagerProvider) {
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ReportsViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. A
    // new ReportsViewModel is built on each call, even when the providers return shared objects.
    return newInstance(topAppBarIconManagerProvider.get(), reportsRepositoryProvider.get(), platiniumManagerProvider.get(), mainBackNavigationManagerProvider.get(), userRepositoryProvider.get(), authManagerProvider.get());
  }

  public static ReportsViewModel_Factory create(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthManager> authManagerProvider) {
    return new ReportsViewModel_Factory(topAppBarIconManagerProvider, reportsRepositoryProvider, platiniumManagerProvider, mainBackNavigationManagerProvider, userRepositoryProvider, authManagerProvider);
  }

  public static ReportsViewModel newInstance(TopAppBarIconManager topAppBarIconManager,
      ReportsRepository reportsRepository, PlatiniumManager platiniumManager,
      MainBackNavigationManager mainBackNavigationManager, UserRepository userRepository,
      AuthManager authManager) {
    return new ReportsViewModel(topAppBarIconManager, reportsRepository, platiniumManager, mainBackNavigationManager, userRepository, authManager);
  }
}
