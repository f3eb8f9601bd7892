/*
 * Creates NewsScreenViewModel for Dagger from three dependencies, a news repository, a type
 * repository and a PlatiniumManager, each held as a provider. get() resolves all three and
 * delegates to newInstance, which calls the constructor directly; create() only stores the
 * providers.
 */
package fr.velnerel.template.ui.news;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.NewsRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.platinium.PlatiniumManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsScreenViewModel_Factory implements Factory<NewsScreenViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public NewsScreenViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  // Providers are read left to right in constructor order on every call, so each get() builds a
  // new view model from whatever instances the providers return at that moment.
  @Override
  public NewsScreenViewModel get() {
    return newInstance(newsRepositoryProvider.get(), typeRepositoryProvider.get(), platiniumManagerProvider.get());
  }

  public static NewsScreenViewModel_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    return new NewsScreenViewModel_Factory(newsRepositoryProvider, typeRepositoryProvider, platiniumManagerProvider);
  }

  // Lets callers that already hold the dependencies skip the providers.
  public static NewsScreenViewModel newInstance(NewsRepository newsRepository,
      TypeRepository typeRepository, PlatiniumManager platiniumManager) {
    return new NewsScreenViewModel(newsRepository, typeRepository, platiniumManager);
  }
}
