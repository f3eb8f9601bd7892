/*
 * Builds a ConfigRepository for Dagger from an OXApi and an OXDataStore. get() takes one value
 * from each provider and hands them to newInstance, which calls the constructor in that argument
 * order; create() only wraps the two providers.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  public ConfigRepository_Factory(Provider<OXApi> oxApiProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxApiProvider = oxApiProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ConfigRepository get() {
    // Providers are resolved here, not in the constructor, so each call follows whatever scope the
    // graph binds for OXApi and OXDataStore.
    return newInstance(oxApiProvider.get(), dataStoreProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<OXDataStore> dataStoreProvider) {
    return new ConfigRepository_Factory(oxApiProvider, dataStoreProvider);
  }

  public static ConfigRepository newInstance(OXApi oxApi, OXDataStore dataStore) {
    return new ConfigRepository(oxApi, dataStore);
  }
}
