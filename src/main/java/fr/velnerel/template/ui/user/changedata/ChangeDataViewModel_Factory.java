/*
 * Builds ChangeDataViewModel instances for Dagger. The constructor keeps a user repository
 * provider and a top app bar icon manager provider. get() resolves both, in that order, and hands
 * them to newInstance, which calls the view model constructor. create wraps the constructor, and
 * newInstance serves callers that already hold both dependencies.
 */
package fr.velnerel.template.ui.user.changedata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class ChangeDataViewModel_Factory implements Factory<ChangeDataViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  public ChangeDataViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
  }

  @Override
  public ChangeDataViewModel get() {
    // Both providers are queried on every call, and no instance is kept by this factory.
    return newInstance(userRepositoryProvider.get(), topAppBarIconManagerProvider.get());
  }

  public static ChangeDataViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    return new ChangeDataViewModel_Factory(userRepositoryProvider, topAppBarIconManagerProvider);
  }

  public static ChangeDataViewModel newInstance(UserRepository userRepository,
      TopAppBarIconManager topAppBarIconManager) {
    return new ChangeDataViewModel(userRepository, topAppBarIconManager);
  }
}
