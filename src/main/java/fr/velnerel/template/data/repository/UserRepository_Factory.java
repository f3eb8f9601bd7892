/*
 * Builds UserRepository objects for Dagger from five providers: an OXApi, an OXLoggedApi, an
 * AuthManager, a UserDao and an OXDataStore. create() stores the providers in a new factory. get()
 * pulls one value from each provider and hands them to newInstance(), which calls the constructor
 * in the same argument order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.UserDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.AuthManager;
import fr.velnerel.template.data.utils.OXDataStore;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  public UserRepository_Factory(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<UserDao> userDaoProvider, Provider<OXDataStore> dataStoreProvider) {
    this.oxApiProvider = oxApiProvider;
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.authManagerProvider = authManagerProvider;
    this.userDaoProvider = userDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserRepository get() {
    // Each get() call asks every provider once, in field order, and returns a new UserRepository.
    // Whether the five dependencies are shared between calls is decided by the providers, not
    // here.
    return newInstance(oxApiProvider.get(), oxLoggedApiProvider.get(), authManagerProvider.get(), userDaoProvider.get(), dataStoreProvider.get());
  }

  public static UserRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<AuthManager> authManagerProvider,
      Provider<UserDao> userDaoProvider, Provider<OXDataStore> dataStoreProvider) {
    return new UserRepository_Factory(oxApiProvider, oxLoggedApiProvider, authManagerProvider, userDaoProvider, dataStoreProvider);
  }

  /**
   * Being static, this lets a caller that already holds the dependencies build a UserRepository
   * without wrapping them in providers.
   */
  public static UserRepository newInstance(OXApi oxApi, OXLoggedApi oxLoggedApi,
      AuthManager authManager, UserDao userDao, OXDataStore dataStore) {
    return new UserRepository(oxApi, oxLoggedApi, authManager, userDao, dataStore);
  }
}
