/*
 * Builds a TrailRepository for Dagger from an OXApi, an OXLoggedApi, a TrailDao and an
 * OXDataStore. get() resolves the four providers on every call and passes the values to
 * newInstance, which forwards them to the constructor in that order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.TrailDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class TrailRepository_Factory implements Factory<TrailRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<TrailDao> trailDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public TrailRepository_Factory(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<TrailDao> trailDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxApiProvider = oxApiProvider;
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.trailDaoProvider = trailDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TrailRepository get() {
    return newInstance(oxApiProvider.get(), oxLoggedApiProvider.get(), trailDaoProvider.get(), dataStoreProvider.get());
  }

  public static TrailRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<TrailDao> trailDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    return new TrailRepository_Factory(oxApiProvider, oxLoggedApiProvider, trailDaoProvider, dataStoreProvider);
  }

  /**
   * Static so that callers already holding the four dependencies can build a TrailRepository
   * without Provider wrappers; the parameter order matches get().
   */
  public static TrailRepository newInstance(OXApi oxApi, OXLoggedApi oxLoggedApi, TrailDao trailDao,
      OXDataStore dataStore) {
    return new TrailRepository(oxApi, oxLoggedApi, trailDao, dataStore);
  }
}
