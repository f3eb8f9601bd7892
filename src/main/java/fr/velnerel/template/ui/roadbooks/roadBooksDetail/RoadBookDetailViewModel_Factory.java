/*
 * Builds RoadBookDetailViewModel instances from three stored providers. get() resolves each
 * provider and passes the values to newInstance, which calls the constructor. create() wires the
 * providers in without resolving them.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;

public final class RoadBookDetailViewModel_Factory implements Factory<RoadBookDetailViewModel> {
  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<TrailManager> trailManagerProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  public RoadBookDetailViewModel_Factory(Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.trailManagerProvider = trailManagerProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
  }

  @Override
  public RoadBookDetailViewModel get() {
    // Providers are queried on each call, in the constructor's parameter order; sharing of the
    // results depends on each provider's binding.
    return newInstance(roadBookRepositoryProvider.get(), trailManagerProvider.get(), topAppBarIconManagerProvider.get());
  }

  public static RoadBookDetailViewModel_Factory create(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    return new RoadBookDetailViewModel_Factory(roadBookRepositoryProvider, trailManagerProvider, topAppBarIconManagerProvider);
  }

  public static RoadBookDetailViewModel newInstance(RoadBookRepository roadBookRepository,
      TrailManager trailManager, TopAppBarIconManager topAppBarIconManager) {
    // The three parameter types differ, so misordered arguments fail to compile.
    return new RoadBookDetailViewModel(roadBookRepository, trailManager, topAppBarIconManager);
  }
}
