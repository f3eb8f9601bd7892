/*
 * Builds AuthManager objects for Dagger from six providers: an OXDataStore, an OXApi, and four
 * DAOs for quizzes, favorites, achievements and road books. create() wraps the providers in a
 * factory. get() takes one value from each provider and passes them to newInstance(), which
 * forwards them to the AuthManager constructor.
 */
package fr.velnerel.template.data.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.AchievementsDao;
import fr.velnerel.template.data.db.dao.FavoritesDao;
import fr.velnerel.template.data.db.dao.QuizDao;
import fr.velnerel.template.data.db.dao.RoadBookDao;
import fr.velnerel.template.data.rest.OXApi;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<OXApi> oxApiProvider;

  private final Provider<QuizDao> quizDaoProvider;

  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<AchievementsDao> achievementsDaoProvider;

  private final Provider<RoadBookDao> roadBookDaoProvider;

  /**
   * Keeps the providers as given and resolves nothing until get() is called, so none of the
   * dependencies need to exist when the factory is built.
   */
  public AuthManager_Factory(Provider<OXDataStore> dataStoreProvider,
      Provider<OXApi> oxApiProvider, Provider<QuizDao> quizDaoProvider,
      Provider<FavoritesDao> favoritesDaoProvider, Provider<AchievementsDao> achievementsDaoProvider,
      Provider<RoadBookDao> roadBookDaoProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.oxApiProvider = oxApiProvider;
    this.quizDaoProvider = quizDaoProvider;
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.achievementsDaoProvider = achievementsDaoProvider;
    this.roadBookDaoProvider = roadBookDaoProvider;
  }

  @Override
  public AuthManager get() {
    // Fetches one value per provider, left to right in the constructor's parameter order, and
    // builds a new AuthManager on every call.
    return newInstance(dataStoreProvider.get(), oxApiProvider.get(), quizDaoProvider.get(), favoritesDaoProvider.get(), achievementsDaoProvider.get(), roadBookDaoProvider.get());
  }

  public static AuthManager_Factory create(Provider<OXDataStore> dataStoreProvider,
      Provider<OXApi> oxApiProvider, Provider<QuizDao> quizDaoProvider,
      Provider<FavoritesDao> favoritesDaoProvider, Provider<AchievementsDao> achievementsDaoProvider,
      Provider<RoadBookDao> roadBookDaoProvider) {
    return new AuthManager_Factory(dataStoreProvider, oxApiProvider, quizDaoProvider, favoritesDaoProvider, achievementsDaoProvider, roadBookDaoProvider);
  }

  /**
   * Can be called wherever the six dependencies are already at hand, skipping the providers.
   */
  public static AuthManager newInstance(OXDataStore dataStore, OXApi oxApi, QuizDao quizDao,
      FavoritesDao favoritesDao, AchievementsDao achievementsDao, RoadBookDao roadBookDao) {
    return new AuthManager(dataStore, oxApi, quizDao, favoritesDao, achievementsDao, roadBookDao);
  }
}
