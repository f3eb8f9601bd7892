/*
 * Builds ListViewModel instances for the dependency graph from five providers: the point, type and
 * trail repositories plus the top app bar icon and back navigation managers. The constructor or
 * create only stores the providers, so nothing is resolved until get runs. Each get asks every
 * provider for a value, in constructor-argument order, and passes them to newInstance, which calls
 * the ListViewModel constructor directly. Whether dependencies are shared between view models
 * depends on how each one is scoped in the graph, not on this factory.
 */
package fr.velnerel.template.ui.openexplore.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class ListViewModel_Factory implements Factory<ListViewModel> {
  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  public ListViewModel_Factory(Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  @Override
  public ListViewModel get() {
    // Queries every provider again on each call, so each call yields a new ListViewModel, and the
    // argument order must match the newInstance parameters exactly.
    return newInstance(pointRepositoryProvider.get(), typeRepositoryProvider.get(), trailRepositoryProvider.get(), topAppBarIconManagerProvider.get(), mainBackNavigationManagerProvider.get());
  }

  public static ListViewModel_Factory create(Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new ListViewModel_Factory(pointRepositoryProvider, typeRepositoryProvider, trailRepositoryProvider, topAppBarIconManagerProvider, mainBackNavigationManagerProvider);
  }

  /**
   * Static so that code already holding the five dependencies can build the view model without
   * wrapping them in providers.
   */
  public static ListViewModel newInstance(PointRepository pointRepository,
      TypeRepository typeRepository, TrailRepository trailRepository,
      TopAppBarIconManager topAppBarIconManager, MainBackNavigationManager mainBackNavigationManager) {
    return new ListViewModel(pointRepository, typeRepository, trailRepository, topAppBarIconManager, mainBackNavigationManager);
  }
}
