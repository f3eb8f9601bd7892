/*
 * Builds RoadBookStepDetailViewModel instances from five injected providers. The constructor
 * stores one provider for each dependency. get() asks each provider for a value and passes the
 * five values to newInstance, which calls the view model constructor. create() is the static entry
 * point that wires the providers in. newInstance lets a caller that already holds the dependencies
 * build the view model directly.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;

public final class RoadBookStepDetailViewModel_Factory implements Factory<RoadBookStepDetailViewModel> {
  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<TrailManager> trailManagerProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  public RoadBookStepDetailViewModel_Factory(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider, Provider<PointRepository> pointRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TypeRepository> typeRepositoryProvider) {
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.trailManagerProvider = trailManagerProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
  }

  @Override
  public RoadBookStepDetailViewModel get() {
    // Each provider is queried on every get() call, in argument order, so whether a dependency is
    // shared or new depends on how that provider is bound; the argument order has to match the
    // view model constructor's parameter order.
    return newInstance(roadBookRepositoryProvider.get(), trailManagerProvider.get(), pointRepositoryProvider.get(), topAppBarIconManagerProvider.get(), typeRepositoryProvider.get());
  }

  public static RoadBookStepDetailViewModel_Factory create(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider, Provider<PointRepository> pointRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TypeRepository> typeRepositoryProvider) {
    // Only wraps the providers; no dependency is resolved until get() is called.
    return new RoadBookStepDetailViewModel_Factory(roadBookRepositoryProvider, trailManagerProvider, pointRepositoryProvider, topAppBarIconManagerProvider, typeRepositoryProvider);
  }

  public static RoadBookStepDetailViewModel newInstance(RoadBookRepository roadBookRepository,
      TrailManager trailManager, PointRepository pointRepository,
      TopAppBarIconManager topAppBarIconManager, TypeRepository typeRepository) {
    // All five parameter types differ, so swapping two arguments here fails to compile instead of
    // wiring the wrong object.
    return new RoadBookStepDetailViewModel(roadBookRepository, trailManager, pointRepository, topAppBarIconManager, typeRepository);
  }
}
