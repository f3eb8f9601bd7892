/*
 * Builds a GamificationRepository for Dagger from two API clients (OXApi and OXLoggedApi), an
 * OXDataStore and two DAOs for achievements and gamification data. The five providers are kept as
 * fields and read only when get() runs, each once per call, then passed to newInstance.
 * newInstance forwards them by position to the constructor, so the order oxApi, oxLoggedApi,
 * dataStore, achievementsDao, gamificationDao must match the GamificationRepository constructor.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.AchievementsDao;
import fr.velnerel.template.data.db.dao.GamificationDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class GamificationRepository_Factory implements Factory<GamificationRepository> {
  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<AchievementsDao> achievementsDaoProvider;

  private final Provider<GamificationDao> gamificationDaoProvider;

  public GamificationRepository_Factory(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<AchievementsDao> achievementsDaoProvider,
      Provider<GamificationDao> gamificationDaoProvider) {
    this.oxApiProvider = oxApiProvider;
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.achievementsDaoProvider = achievementsDaoProvider;
    this.gamificationDaoProvider = gamificationDaoProvider;
  }

  @Override
  public GamificationRepository get() {
    // Providers are called left to right in constructor-argument order; if one throws, the ones
    // after it are not called and no repository is built.
    return newInstance(oxApiProvider.get(), oxLoggedApiProvider.get(), dataStoreProvider.get(), achievementsDaoProvider.get(), gamificationDaoProvider.get());
  }

  public static GamificationRepository_Factory create(Provider<OXApi> oxApiProvider,
      Provider<OXLoggedApi> oxLoggedApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<AchievementsDao> achievementsDaoProvider,
      Provider<GamificationDao> gamificationDaoProvider) {
    return new GamificationRepository_Factory(oxApiProvider, oxLoggedApiProvider, dataStoreProvider, achievementsDaoProvider, gamificationDaoProvider);
  }

  /**
   * Static so that code already holding the five dependencies can build the repository without
   * going through Provider wrappers.
   */
  public static GamificationRepository newInstance(OXApi oxApi, OXLoggedApi oxLoggedApi,
      OXDataStore dataStore, AchievementsDao achievementsDao, GamificationDao gamificationDao) {
    return new GamificationRepository(oxApi, oxLoggedApi, dataStore, achievementsDao, gamificationDao);
  }
}
