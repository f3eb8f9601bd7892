/*
 * Builds RoadBookShowAllPointsViewModel instances for Dagger from providers of the road book
 * repository, top app bar icon manager, type repository and point repository. Providers are stored
 * by the constructor or create, read by get(), and their values are forwarded to newInstance,
 * which calls the view model constructor. No view model is cached, so each get() returns a new
 * one.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class RoadBookShowAllPointsViewModel_Factory implements Factory<RoadBookShowAllPointsViewModel> {
  /**
   * Final and assigned once in the constructor; the four providers follow the view model
   * constructor's parameter order.
   */
  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  public RoadBookShowAllPointsViewModel_Factory(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public RoadBookShowAllPointsViewModel get() {
    // Requests one value from each provider in constructor order on every call, so the providers
    // decide whether dependencies are shared; two calls give two view models.
    return newInstance(roadBookRepositoryProvider.get(), topAppBarIconManagerProvider.get(), typeRepositoryProvider.get(), pointRepositoryProvider.get());
  }

  public static RoadBookShowAllPointsViewModel_Factory create(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    return new RoadBookShowAllPointsViewModel_Factory(roadBookRepositoryProvider, topAppBarIconManagerProvider, typeRepositoryProvider, pointRepositoryProvider);
  }

  /**
   * Constructs the view model from dependencies already in hand, without touching any provider.
   */
  public static RoadBookShowAllPointsViewModel newInstance(
      RoadBookRepository roadBookRepository, TopAppBarIconManager topAppBarIconManager,
      TypeRepository typeRepository, PointRepository pointRepository) {
    return new RoadBookShowAllPointsViewModel(roadBookRepository, topAppBarIconManager, typeRepository, pointRepository);
  }
}
