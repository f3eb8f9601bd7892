/*
 * Builds MapViewModel instances from nine providers: four repositories (point, type, trail, quiz),
 * the top app bar icon, template and filter managers, and the image and trail managers. The
 * constructor and create store the providers without querying them. Each get resolves all nine in
 * a fixed order and passes them to newInstance, which calls the MapViewModel constructor. Since
 * every get queries the providers again, each call returns a new view model, while sharing of its
 * dependencies depends on their own scoping. Adding or reordering a MapViewModel constructor
 * parameter needs the field, constructor, create, get and newInstance lists changed together.
 */
package fr.velnerel.template.ui.openexplore.map;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.QuizRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.FilterManager;
import fr.velnerel.template.model.TopAppBarIconManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;
import fr.velnerel.template.utils.TemplateManager;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<TemplateManager> templateManagerProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<TrailManager> trailManagerProvider;

  /**
   * Only stores the providers; the TrailManager provider, for instance, builds nothing until get
   * is called.
   */
  public MapViewModel_Factory(Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TemplateManager> templateManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<ImageManager> imageManagerProvider,
      Provider<TrailManager> trailManagerProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.templateManagerProvider = templateManagerProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.trailManagerProvider = trailManagerProvider;
  }

  @Override
  public MapViewModel get() {
    // Resolves every provider on each call and passes the values in the same order as the
    // newInstance parameters, so a swapped pair of same-typed arguments would compile but wire the
    // wrong dependency.
    return newInstance(pointRepositoryProvider.get(), typeRepositoryProvider.get(), trailRepositoryProvider.get(), quizRepositoryProvider.get(), topAppBarIconManagerProvider.get(), templateManagerProvider.get(), filterManagerProvider.get(), imageManagerProvider.get(), trailManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, letting callers build the factory without
   * naming the constructor.
   */
  public static MapViewModel_Factory create(Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<TemplateManager> templateManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<ImageManager> imageManagerProvider,
      Provider<TrailManager> trailManagerProvider) {
    return new MapViewModel_Factory(pointRepositoryProvider, typeRepositoryProvider, trailRepositoryProvider, quizRepositoryProvider, topAppBarIconManagerProvider, templateManagerProvider, filterManagerProvider, imageManagerProvider, trailManagerProvider);
  }

  /**
   * Static so that code already holding all nine dependencies can build the view model without
   * providers.
   */
  public static MapViewModel newInstance(PointRepository pointRepository,
      TypeRepository typeRepository, TrailRepository trailRepository,
      QuizRepository quizRepository, TopAppBarIconManager topAppBarIconManager,
      TemplateManager templateManager, FilterManager filterManager, ImageManager imageManager,
      TrailManager trailManager) {
    return new MapViewModel(pointRepository, typeRepository, trailRepository, quizRepository, topAppBarIconManager, templateManager, filterManager, imageManager, trailManager);
  }
}
