/*
 * Builds SplashViewModel instances for Dagger from four repository providers. The constructor only
 * stores the providers. Each get() call asks every provider for its current value in a fixed order
 * (point, trail, type, config) and passes the four values to newInstance, which calls the
 * SplashViewModel constructor. create is a static shortcut to the constructor, and newInstance
 * serves callers that already hold all four repositories.
 */
package fr.velnerel.template.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.ConfigRepository;
import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public SplashViewModel_Factory(Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are queried on every call and nothing is cached here, so whether two view models
    // share a repository depends on each provider, not on this factory.
    return newInstance(pointRepositoryProvider.get(), trailRepositoryProvider.get(), typeRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new SplashViewModel_Factory(pointRepositoryProvider, trailRepositoryProvider, typeRepositoryProvider, configRepositoryProvider);
  }

  public static SplashViewModel newInstance(PointRepository pointRepository,
      TrailRepository trailRepository, TypeRepository typeRepository,
      ConfigRepository configRepository) {
    // Argument order must match the SplashViewModel constructor: point, trail, type, then config
    // repository.
    return new SplashViewModel(pointRepository, trailRepository, typeRepository, configRepository);
  }
}
