/*
 * Builds a PointRepository for Dagger from an OXLoggedApi, an OXApi, a PointDao and an
 * OXDataStore. Each get() call resolves the four providers in that order and hands the values to
 * newInstance. newInstance calls the constructor with the same positional order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.PointDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class PointRepository_Factory implements Factory<PointRepository> {
  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXApi> oxApiProvider;

  private final Provider<PointDao> pointDaoProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  /**
   * The constructor only records the providers; create() is the static route to it and adds
   * nothing else.
   */
  public PointRepository_Factory(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<PointDao> pointDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.oxApiProvider = oxApiProvider;
    this.pointDaoProvider = pointDaoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PointRepository get() {
    // Every call resolves every provider again, so whether the same PointDao instance is shared
    // depends on the scope bound for it in the graph, not on this class.
    return newInstance(oxLoggedApiProvider.get(), oxApiProvider.get(), pointDaoProvider.get(), dataStoreProvider.get());
  }

  public static PointRepository_Factory create(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<PointDao> pointDaoProvider,
      Provider<OXDataStore> dataStoreProvider) {
    return new PointRepository_Factory(oxLoggedApiProvider, oxApiProvider, pointDaoProvider, dataStoreProvider);
  }

  public static PointRepository newInstance(OXLoggedApi oxLoggedApi, OXApi oxApi,
      PointDao pointDao, OXDataStore dataStore) {
    return new PointRepository(oxLoggedApi, oxApi, pointDao, dataStore);
  }
}
