/*
 * Builds ChangePasswordViewModel instances for Dagger. The constructor stores a user repository
 * provider and a top app bar icon manager provider. Each get() call resolves the user repository
 * first, then the icon manager, and passes both to newInstance, which calls the view model
 * constructor. create wraps the constructor, and newInstance is for callers holding both
 * dependencies.
 */
package fr.velnerel.template.ui.user.changepassword;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  public ChangePasswordViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Nothing is cached: every call queries both providers again and builds a new view model.
    return newInstance(userRepositoryProvider.get(), topAppBarIconManagerProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    return new ChangePasswordViewModel_Factory(userRepositoryProvider, topAppBarIconManagerProvider);
  }

  public static ChangePasswordViewModel newInstance(UserRepository userRepository,
      TopAppBarIconManager topAppBarIconManager) {
    return new ChangePasswordViewModel(userRepository, topAppBarIconManager);
  }
}
