/*
 * Builds a ReportsRepository for Dagger from six dependencies: the OXApi and OXLoggedApi clients,
 * an OXDataStore and DAOs for reports, report subjects and users. The constructor and create()
 * only store the providers. get() resolves all six per call and passes them to newInstance, which
 * forwards them to the ReportsRepository constructor in the same order.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.ReportDao;
import fr.velnerel.template.data.db.dao.ReportSubjectDao;
import fr.velnerel.template.data.db.dao.UserDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class ReportsRepository_Factory implements Factory<ReportsRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<ReportDao> reportDaoProvider;

  private final Provider<ReportSubjectDao> reportSubjectDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public ReportsRepository_Factory(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<ReportDao> reportDaoProvider, Provider<ReportSubjectDao> reportSubjectDaoProvider,
      Provider<UserDao> userDaoProvider) {
    this.oxApiProvider = oxApiProvider;
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.reportDaoProvider = reportDaoProvider;
    this.reportSubjectDaoProvider = reportSubjectDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ReportsRepository get() {
    // Resolution order is oxApi, oxLoggedApi, dataStore, reportDao, reportSubjectDao, userDao.
    // Where the graph binds one of these to a scoped instance, repeated get() calls reuse it;
    // otherwise each call gets new objects.
    return newInstance(oxApiProvider.get(), oxLoggedApiProvider.get(), dataStoreProvider.get(), reportDaoProvider.get(), reportSubjectDaoProvider.get(), userDaoProvider.get());
  }

  public static ReportsRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<ReportDao> reportDaoProvider, Provider<ReportSubjectDao> reportSubjectDaoProvider,
      Provider<UserDao> userDaoProvider) {
    return new ReportsRepository_Factory(oxApiProvider, oxLoggedApiProvider, dataStoreProvider, reportDaoProvider, reportSubjectDaoProvider, userDaoProvider);
  }

  /**
   * Six positional parameters; reordering them here needs the same change in get() and in the
   * ReportsRepository constructor.
   */
  public static ReportsRepository newInstance(OXApi oxApi, OXLoggedApi oxLoggedApi,
      OXDataStore dataStore, ReportDao reportDao, ReportSubjectDao reportSubjectDao,
      UserDao userDao) {
    return new ReportsRepository(oxApi, oxLoggedApi, dataStore, reportDao, reportSubjectDao, userDao);
  }
}
