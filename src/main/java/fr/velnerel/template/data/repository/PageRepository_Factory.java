/*
 * Builds a PageRepository for Dagger from an OXApi, a PageDao and an OXDataStore; get() resolves
 * the three providers on each call and passes them to newInstance in that order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.PageDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class PageRepository_Factory implements Factory<PageRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<PageDao> pageDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  /**
   * Stores providers rather than values, so nothing is resolved until get() runs.
   */
  public PageRepository_Factory(Provider<OXApi> oxApiProvider, Provider<PageDao> pageDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxApiProvider = oxApiProvider;
    this.pageDaoProvider = pageDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PageRepository get() {
    return newInstance(oxApiProvider.get(), pageDaoProvider.get(), dataStoreProvider.get());
  }

  public static PageRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<PageDao> pageDaoProvider, Provider<OXDataStore> dataStoreProvider) {
    return new PageRepository_Factory(oxApiProvider, pageDaoProvider, dataStoreProvider);
  }

  /**
   * Static entry point that bypasses the providers when the caller already holds the three
   * dependencies.
   */
  public static PageRepository newInstance(OXApi oxApi, PageDao pageDao, OXDataStore dataStore) {
    return new PageRepository(oxApi, pageDao, dataStore);
  }
}
