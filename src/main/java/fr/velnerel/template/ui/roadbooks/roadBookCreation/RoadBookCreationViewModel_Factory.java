/*
 * Builds RoadBookCreationViewModel instances for Dagger from four dependency providers, captured
 * once by the constructor or by create. Each get() pulls a value from every provider and hands
 * them to newInstance, which calls the view model constructor directly. Nothing is cached here, so
 * whether two view models share a dependency depends only on what its provider returns.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;

public final class RoadBookCreationViewModel_Factory implements Factory<RoadBookCreationViewModel> {
  /**
   * Final and set only in the constructor; the four providers follow the order of the view model
   * constructor's parameters.
   */
  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TrailManager> trailManagerProvider;

  public RoadBookCreationViewModel_Factory(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailManager> trailManagerProvider) {
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.trailManagerProvider = trailManagerProvider;
  }

  @Override
  public RoadBookCreationViewModel get() {
    // Asks the four providers in constructor order and returns a new view model, so two get()
    // calls give two distinct view models and eight provider lookups.
    return newInstance(topAppBarIconManagerProvider.get(), roadBookRepositoryProvider.get(), pointRepositoryProvider.get(), trailManagerProvider.get());
  }

  public static RoadBookCreationViewModel_Factory create(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailManager> trailManagerProvider) {
    return new RoadBookCreationViewModel_Factory(topAppBarIconManagerProvider, roadBookRepositoryProvider, pointRepositoryProvider, trailManagerProvider);
  }

  /**
   * Skips the providers, for callers that already hold all four dependencies and need no factory
   * object.
   */
  public static RoadBookCreationViewModel newInstance(
      TopAppBarIconManager topAppBarIconManager, RoadBookRepository roadBookRepository,
      PointRepository pointRepository, TrailManager trailManager) {
    return new RoadBookCreationViewModel(topAppBarIconManager, roadBookRepository, pointRepository, trailManager);
  }
}
