/*
 * Creates QuizComponentViewModel objects for Dagger. The factory stores a provider of
 * MainBackNavigationManager. Each get call reads one value from that provider and hands it to
 * newInstance, which runs the constructor.
 */
package fr.velnerel.template.ui.quiz;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.model.MainBackNavigationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuizComponentViewModel_Factory implements Factory<QuizComponentViewModel> {
  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  public QuizComponentViewModel_Factory(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
  }

  @Override
  public QuizComponentViewModel get() {
    // The provider is queried on every call, so each call builds a new view model. Whether the
    // manager instance is shared depends on the provider's own scope.
    return newInstance(mainBackNavigationManagerProvider.get());
  }

  public static QuizComponentViewModel_Factory create(
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider) {
    return new QuizComponentViewModel_Factory(mainBackNavigationManagerProvider);
  }

  // This static path lets callers that already hold a manager skip the provider.
  public static QuizComponentViewModel newInstance(
      MainBackNavigationManager mainBackNavigationManager) {
    return new QuizComponentViewModel(mainBackNavigationManager);
  }
}
