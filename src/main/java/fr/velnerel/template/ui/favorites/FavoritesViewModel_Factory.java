/*
 * Builds FavoritesViewModel instances for Dagger from seven providers: five repositories, the top
 * app bar icon manager and the main back navigation manager. The constructor or the static create
 * method only stores the providers. Each get call then pulls one value from every provider and
 * hands them to newInstance, which calls the view model constructor directly. newInstance can also
 * be called on its own with ready-made dependencies, which skips the providers entirely.
 */
package fr.velnerel.template.ui.favorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.FavoritesRepository;
import fr.velnerel.template.data.repository.NewsRepository;
import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;

/**
 * Warnings about unchecked or raw types and about Kotlin internal members are silenced for the
 * whole class, not per method.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  // Each field holds a provider rather than a value, so no dependency is resolved until get runs,
  // not when the factory is built.
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  // Stores the providers without calling them or checking them for null; a null provider surfaces
  // only later, as a NullPointerException inside get.
  public FavoritesViewModel_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  // Resolves all seven providers once each on every call, in the order of the view model
  // constructor's parameters. Whether the returned objects are fresh or shared is decided by each
  // provider, not here.
  @Override
  public FavoritesViewModel get() {
    return newInstance(favoritesRepositoryProvider.get(), newsRepositoryProvider.get(), pointRepositoryProvider.get(), trailRepositoryProvider.get(), typeRepositoryProvider.get(), topAppBarIconManagerProvider.get(), mainBackNavigationManagerProvider.get());
  }

  // Static entry point with the same parameter order as the constructor; each call returns a new
  // factory instance.
  public static FavoritesViewModel_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new FavoritesViewModel_Factory(favoritesRepositoryProvider, newsRepositoryProvider, pointRepositoryProvider, trailRepositoryProvider, typeRepositoryProvider, topAppBarIconManagerProvider, mainBackNavigationManagerProvider);
  }

  // Every parameter has a distinct type, so putting the arguments in the wrong order would fail to
  // compile rather than bind the wrong dependency.
  public static FavoritesViewModel newInstance(FavoritesRepository favoritesRepository,
      NewsRepository newsRepository, PointRepository pointRepository,
      TrailRepository trailRepository, TypeRepository typeRepository,
      TopAppBarIconManager topAppBarIconManager,
      MainBackNavigationManager mainBackNavigationManager) {
    return new FavoritesViewModel(favoritesRepository, newsRepository, pointRepository, trailRepository, typeRepository, topAppBarIconManager, mainBackNavigationManager);
  }
}
