/*
 * Builds SignInViewModel instances for Dagger from providers of UserRepository and
 * PlatiniumManager. create() stores the providers; get() resolves each one and passes the values
 * to newInstance(), which calls the constructor. No instance is kept, so every get() creates a new
 * view model.
 */
package fr.velnerel.template.ui.user.signin;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.platinium.PlatiniumManager;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public SignInViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are queried only at this point, in the order the constructor expects.
    return newInstance(userRepositoryProvider.get(), platiniumManagerProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    return new SignInViewModel_Factory(userRepositoryProvider, platiniumManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies and need no
   * providers.
   */
  public static SignInViewModel newInstance(UserRepository userRepository,
      PlatiniumManager platiniumManager) {
    return new SignInViewModel(userRepository, platiniumManager);
  }
}
