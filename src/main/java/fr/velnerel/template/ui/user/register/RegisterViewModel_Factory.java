/*
 * Builds RegisterViewModel instances for Dagger from providers of UserRepository and
 * PlatiniumManager. create() stores the providers, get() pulls one value from each and passes them
 * to newInstance(), which calls the constructor. Every get() therefore returns a new view model.
 */
package fr.velnerel.template.ui.user.register;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.platinium.PlatiniumManager;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public RegisterViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Dependencies are fetched only now, in constructor order, so the factory itself can be built
    // before they exist.
    return newInstance(userRepositoryProvider.get(), platiniumManagerProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    return new RegisterViewModel_Factory(userRepositoryProvider, platiniumManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static RegisterViewModel newInstance(UserRepository userRepository,
      PlatiniumManager platiniumManager) {
    return new RegisterViewModel(userRepository, platiniumManager);
  }
}
