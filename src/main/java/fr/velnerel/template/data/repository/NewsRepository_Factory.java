/*
 * Builds a NewsRepository for Dagger from an OXLoggedApi, an OXApi, a NewsDao and an OXDataStore.
 * get() resolves the four providers on each call and passes the results to newInstance, which
 * forwards them to the constructor.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.NewsDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXApi> oxApiProvider;

  private final Provider<NewsDao> newsDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  public NewsRepository_Factory(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<NewsDao> newsDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.oxApiProvider = oxApiProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public NewsRepository get() {
    // This puts OXLoggedApi before OXApi, the reverse of several sibling factories; the order must
    // follow the NewsRepository constructor's parameter order.
    return newInstance(oxLoggedApiProvider.get(), oxApiProvider.get(), newsDaoProvider.get(), dataStoreProvider.get());
  }

  public static NewsRepository_Factory create(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<NewsDao> newsDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    return new NewsRepository_Factory(oxLoggedApiProvider, oxApiProvider, newsDaoProvider, dataStoreProvider);
  }

  public static NewsRepository newInstance(OXLoggedApi oxLoggedApi, OXApi oxApi, NewsDao newsDao,
      OXDataStore dataStore) {
    return new NewsRepository(oxLoggedApi, oxApi, newsDao, dataStore);
  }
}
