/*
 * Builds RoadBookListViewModel instances from three stored providers. get() resolves each provider
 * and hands the values to newInstance, which calls the constructor. create() wires the providers
 * in without resolving them.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class RoadBookListViewModel_Factory implements Factory<RoadBookListViewModel> {
  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RoadBookListViewModel_Factory(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RoadBookListViewModel get() {
    // Unlike the detail factories, the icon manager comes first here, matching this constructor's
    // parameter order; providers are queried on each call.
    return newInstance(topAppBarIconManagerProvider.get(), roadBookRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static RoadBookListViewModel_Factory create(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RoadBookListViewModel_Factory(topAppBarIconManagerProvider, roadBookRepositoryProvider, userRepositoryProvider);
  }

  public static RoadBookListViewModel newInstance(TopAppBarIconManager topAppBarIconManager,
      RoadBookRepository roadBookRepository, UserRepository userRepository) {
    // The three parameter types differ, so misordered arguments fail to compile.
    return new RoadBookListViewModel(topAppBarIconManager, roadBookRepository, userRepository);
  }
}
