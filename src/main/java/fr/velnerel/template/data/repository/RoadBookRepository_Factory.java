/*
 * Builds a RoadBookRepository for Dagger from an OXLoggedApi, an OXDataStore and three DAOs for
 * road books, points and road-book steps. Only OXLoggedApi is injected here, not OXApi. get()
 * resolves the five providers on each call and passes them to newInstance, which calls the
 * constructor in the same order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.PointDao;
import fr.velnerel.template.data.db.dao.RoadBookDao;
import fr.velnerel.template.data.db.dao.RoadBookStepDao;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class RoadBookRepository_Factory implements Factory<RoadBookRepository> {
  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<RoadBookDao> roadBookDaoProvider;

  /**
   * PointDao is also injected into PointRepository_Factory, so both repositories reach the same
   * point DAO instance when the graph scopes it as a single instance.
   */
  private final Provider<PointDao> pointDaoProvider;

  private final Provider<RoadBookStepDao> roadBookStepDaoProvider;

  public RoadBookRepository_Factory(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<RoadBookDao> roadBookDaoProvider,
      Provider<PointDao> pointDaoProvider, Provider<RoadBookStepDao> roadBookStepDaoProvider) {
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.roadBookDaoProvider = roadBookDaoProvider;
    this.pointDaoProvider = pointDaoProvider;
    this.roadBookStepDaoProvider = roadBookStepDaoProvider;
  }

  @Override
  public RoadBookRepository get() {
    // Providers are read in field order; an exception from any of them stops the build before
    // newInstance runs.
    return newInstance(oxLoggedApiProvider.get(), dataStoreProvider.get(), roadBookDaoProvider.get(), pointDaoProvider.get(), roadBookStepDaoProvider.get());
  }

  public static RoadBookRepository_Factory create(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<RoadBookDao> roadBookDaoProvider,
      Provider<PointDao> pointDaoProvider, Provider<RoadBookStepDao> roadBookStepDaoProvider) {
    return new RoadBookRepository_Factory(oxLoggedApiProvider, dataStoreProvider, roadBookDaoProvider, pointDaoProvider, roadBookStepDaoProvider);
  }

  public static RoadBookRepository newInstance(OXLoggedApi oxLoggedApi, OXDataStore dataStore,
      RoadBookDao roadBookDao, PointDao pointDao, RoadBookStepDao roadBookStepDao) {
    return new RoadBookRepository(oxLoggedApi, dataStore, roadBookDao, pointDao, roadBookStepDao);
  }
}
