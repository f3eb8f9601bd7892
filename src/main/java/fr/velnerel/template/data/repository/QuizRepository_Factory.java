/*
 * Builds a QuizRepository for Dagger from an OXLoggedApi, an OXApi, an OXDataStore, a
 * UserRepository and a QuizDao. Unlike the other factories in this package, one dependency is
 * itself a repository, so building a QuizRepository first makes the graph produce a
 * UserRepository. get() resolves all five providers per call and passes them by position to
 * newInstance and then to the constructor.
 */
package fr.velnerel.template.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.db.dao.QuizDao;
import fr.velnerel.template.data.rest.OXApi;
import fr.velnerel.template.data.rest.OXLoggedApi;
import fr.velnerel.template.data.utils.OXDataStore;

public final class QuizRepository_Factory implements Factory<QuizRepository> {
  private final Provider<OXLoggedApi> oxLoggedApiProvider;

  private final Provider<OXApi> oxApiProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  /**
   * Provider for another repository; resolving it in get() runs whatever factory the graph binds
   * for UserRepository, so that repository's own dependencies are built before the quiz
   * repository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<QuizDao> quizDaoProvider;

  public QuizRepository_Factory(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<QuizDao> quizDaoProvider) {
    this.oxLoggedApiProvider = oxLoggedApiProvider;
    this.oxApiProvider = oxApiProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.quizDaoProvider = quizDaoProvider;
  }

  @Override
  public QuizRepository get() {
    return newInstance(oxLoggedApiProvider.get(), oxApiProvider.get(), dataStoreProvider.get(), userRepositoryProvider.get(), quizDaoProvider.get());
  }

  public static QuizRepository_Factory create(Provider<OXLoggedApi> oxLoggedApiProvider,
      Provider<OXApi> oxApiProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<QuizDao> quizDaoProvider) {
    return new QuizRepository_Factory(oxLoggedApiProvider, oxApiProvider, dataStoreProvider, userRepositoryProvider, quizDaoProvider);
  }

  /**
   * The parameter order here must match both the get() call above and the QuizRepository
   * constructor.
   */
  public static QuizRepository newInstance(OXLoggedApi oxLoggedApi, OXApi oxApi,
      OXDataStore dataStore, UserRepository userRepository, QuizDao quizDao) {
    return new QuizRepository(oxLoggedApi, oxApi, dataStore, userRepository, quizDao);
  }
}
