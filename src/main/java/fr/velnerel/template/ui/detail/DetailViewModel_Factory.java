/*
 * Builds DetailViewModel for Dagger from eleven dependencies. They are seven repositories, the
 * image and trail managers, a SavedStateHandle and an OXDataStore. The factory only stores one
 * provider for each dependency. Each get() call takes a value from every provider and passes all
 * eleven to the constructor through newInstance. create() wires a factory from providers, and
 * newInstance builds the ViewModel directly when all dependencies are already at hand.
 */
package fr.velnerel.template.ui.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.ConfigRepository;
import fr.velnerel.template.data.repository.FavoritesRepository;
import fr.velnerel.template.data.repository.NewsRepository;
import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.data.repository.UserRepository;
import fr.velnerel.template.data.utils.OXDataStore;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager;
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager;

public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  /**
   * The providers are kept in the same order as the constructor parameters, which makes the
   * argument list in get() easy to check against the constructor.
   */
  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ImageManager> imageManagerProvider;

  /**
   * The saved-state handle goes to the ViewModel like any other dependency; this factory never
   * reads or changes it.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<TrailManager> trailManagerProvider;

  /**
   * Storing the providers calls none of them, so no dependency is created until the first get().
   */
  public DetailViewModel_Factory(Provider<PointRepository> pointRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<TrailManager> trailManagerProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.trailManagerProvider = trailManagerProvider;
  }

  @Override
  public DetailViewModel get() {
    // Each call creates a new DetailViewModel and asks all eleven providers in parameter order.
    // Whether repositories or managers are shared between ViewModels therefore depends on each
    // provider's scope. A failing provider stops construction before the constructor runs.
    return newInstance(pointRepositoryProvider.get(), newsRepositoryProvider.get(), trailRepositoryProvider.get(), typeRepositoryProvider.get(), userRepositoryProvider.get(), favoritesRepositoryProvider.get(), imageManagerProvider.get(), savedStateHandleProvider.get(), configRepositoryProvider.get(), dataStoreProvider.get(), trailManagerProvider.get());
  }

  /**
   * Static entry point for wiring code. It does the same as the public constructor and takes the
   * eleven providers in the same order.
   */
  public static DetailViewModel_Factory create(
      Provider<PointRepository> pointRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<TrailManager> trailManagerProvider) {
    return new DetailViewModel_Factory(pointRepositoryProvider, newsRepositoryProvider, trailRepositoryProvider, typeRepositoryProvider, userRepositoryProvider, favoritesRepositoryProvider, imageManagerProvider, savedStateHandleProvider, configRepositoryProvider, dataStoreProvider, trailManagerProvider);
  }

  /**
   * Lets callers build the ViewModel without providers. Arguments must follow the constructor
   * order, from pointRepository through trailManager.
   */
  public static DetailViewModel newInstance(PointRepository pointRepository,
      NewsRepository newsRepository, TrailRepository trailRepository, TypeRepository typeRepository,
      UserRepository userRepository, FavoritesRepository favoritesRepository,
      ImageManager imageManager, SavedStateHandle savedStateHandle,
      ConfigRepository configRepository, OXDataStore dataStore, TrailManager trailManager) {
    return new DetailViewModel(pointRepository, newsRepository, trailRepository, typeRepository, userRepository, favoritesRepository, imageManager, savedStateHandle, configRepository, dataStore, trailManager);
  }
}
