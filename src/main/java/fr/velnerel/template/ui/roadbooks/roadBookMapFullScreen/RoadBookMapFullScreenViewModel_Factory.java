/*
 * Builds RoadBookMapFullScreenViewModel instances for Dagger from five dependency providers: road
 * book repository, trail manager, type repository, image manager and point repository. The
 * constructor and the static create keep the providers, get() asks each for a value and
 * newInstance passes the five values straight to the view model constructor. No instance is kept,
 * so every get() makes a fresh view model.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.RoadBookRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;

public final class RoadBookMapFullScreenViewModel_Factory implements Factory<RoadBookMapFullScreenViewModel> {
  /**
   * The five providers are final and assigned once; their order is the order of the view model
   * constructor's parameters.
   */
  private final Provider<RoadBookRepository> roadBookRepositoryProvider;

  private final Provider<TrailManager> trailManagerProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  public RoadBookMapFullScreenViewModel_Factory(Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider, Provider<TypeRepository> typeRepositoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.roadBookRepositoryProvider = roadBookRepositoryProvider;
    this.trailManagerProvider = trailManagerProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public RoadBookMapFullScreenViewModel get() {
    // Calls each provider's get() left to right, so the road book repository is requested first
    // and the point repository last; three get() calls build three view models and make fifteen
    // provider lookups.
    return newInstance(roadBookRepositoryProvider.get(), trailManagerProvider.get(), typeRepositoryProvider.get(), imageManagerProvider.get(), pointRepositoryProvider.get());
  }

  public static RoadBookMapFullScreenViewModel_Factory create(
      Provider<RoadBookRepository> roadBookRepositoryProvider,
      Provider<TrailManager> trailManagerProvider, Provider<TypeRepository> typeRepositoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    return new RoadBookMapFullScreenViewModel_Factory(roadBookRepositoryProvider, trailManagerProvider, typeRepositoryProvider, imageManagerProvider, pointRepositoryProvider);
  }

  /**
   * Takes ready dependencies instead of providers, so it builds a view model with no factory
   * object and no provider lookups.
   */
  public static RoadBookMapFullScreenViewModel newInstance(
      RoadBookRepository roadBookRepository, TrailManager trailManager,
      TypeRepository typeRepository, ImageManager imageManager,
      PointRepository pointRepository) {
    return new RoadBookMapFullScreenViewModel(roadBookRepository, trailManager, typeRepository, imageManager, pointRepository);
  }
}
