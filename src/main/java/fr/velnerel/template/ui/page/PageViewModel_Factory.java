/*
 * Builds PageViewModel instances from a PageRepository provider. The provider is stored unqueried,
 * and each get resolves the repository and passes it to newInstance, yielding a new view model per
 * call.
 */
package fr.velnerel.template.ui.page;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PageRepository;

public final class PageViewModel_Factory implements Factory<PageViewModel> {
  private final Provider<PageRepository> pageRepositoryProvider;

  public PageViewModel_Factory(Provider<PageRepository> pageRepositoryProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
  }

  @Override
  public PageViewModel get() {
    // The repository is fetched on every call; whether it is shared depends on its own scoping.
    return newInstance(pageRepositoryProvider.get());
  }

  public static PageViewModel_Factory create(
      Provider<PageRepository> pageRepositoryProvider) {
    return new PageViewModel_Factory(pageRepositoryProvider);
  }

  public static PageViewModel newInstance(PageRepository pageRepository) {
    return new PageViewModel(pageRepository);
  }
}
