/*
 * Builds GalleryScreenViewModel for Dagger from one PointRepository provider. get resolves that
 * provider and passes the result to newInstance, which calls the constructor.
 */
package fr.velnerel.template.ui.gallery;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GalleryScreenViewModel_Factory implements Factory<GalleryScreenViewModel> {
  private final Provider<PointRepository> pointRepositoryProvider;

  public GalleryScreenViewModel_Factory(Provider<PointRepository> pointRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  // The repository is fetched on each call rather than when the factory is created.
  @Override
  public GalleryScreenViewModel get() {
    return newInstance(pointRepositoryProvider.get());
  }

  public static GalleryScreenViewModel_Factory create(
      Provider<PointRepository> pointRepositoryProvider) {
    return new GalleryScreenViewModel_Factory(pointRepositoryProvider);
  }

  public static GalleryScreenViewModel newInstance(PointRepository pointRepository) {
    return new GalleryScreenViewModel(pointRepository);
  }
}
