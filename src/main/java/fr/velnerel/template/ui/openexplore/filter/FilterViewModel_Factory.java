/*
 * Constructs FilterViewModel for Dagger from seven dependencies: four repositories (point, type,
 * trail, quiz) and three managers (top app bar icon, main back navigation, filter). Each is kept
 * as a provider; create() and the constructor only store them, get() resolves them all, and
 * newInstance passes them to the view model's constructor in the same order.
 */
package fr.velnerel.template.ui.openexplore.filter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.PointRepository;
import fr.velnerel.template.data.repository.QuizRepository;
import fr.velnerel.template.data.repository.TrailRepository;
import fr.velnerel.template.data.repository.TypeRepository;
import fr.velnerel.template.model.FilterManager;
import fr.velnerel.template.model.MainBackNavigationManager;
import fr.velnerel.template.model.TopAppBarIconManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  // One field per constructor parameter; the field order matches the parameter order that get()
  // and newInstance rely on.
  private final Provider<PointRepository> pointRepositoryProvider;

  private final Provider<TypeRepository> typeRepositoryProvider;

  private final Provider<TrailRepository> trailRepositoryProvider;

  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<MainBackNavigationManager> mainBackNavigationManagerProvider;

  private final Provider<FilterManager> filterManagerProvider;

  // Each argument has a distinct type, so swapping two parameters fails to compile rather than
  // wiring the wrong dependency.
  public FilterViewModel_Factory(Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<FilterManager> filterManagerProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
    this.trailRepositoryProvider = trailRepositoryProvider;
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.mainBackNavigationManagerProvider = mainBackNavigationManagerProvider;
    this.filterManagerProvider = filterManagerProvider;
  }

  // Calls the seven providers left to right, as Java evaluates arguments in order, then builds a
  // new view model; if any provider throws, no view model is created and later providers are not
  // called.
  @Override
  public FilterViewModel get() {
    return newInstance(pointRepositoryProvider.get(), typeRepositoryProvider.get(), trailRepositoryProvider.get(), quizRepositoryProvider.get(), topAppBarIconManagerProvider.get(), mainBackNavigationManagerProvider.get(), filterManagerProvider.get());
  }

  // Same as the constructor; exists so callers can obtain the factory through a static method.
  public static FilterViewModel_Factory create(
      Provider<PointRepository> pointRepositoryProvider,
      Provider<TypeRepository> typeRepositoryProvider,
      Provider<TrailRepository> trailRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<MainBackNavigationManager> mainBackNavigationManagerProvider,
      Provider<FilterManager> filterManagerProvider) {
    return new FilterViewModel_Factory(pointRepositoryProvider, typeRepositoryProvider, trailRepositoryProvider, quizRepositoryProvider, topAppBarIconManagerProvider, mainBackNavigationManagerProvider, filterManagerProvider);
  }

  // Direct construction path for callers that already hold all seven instances.
  public static FilterViewModel newInstance(PointRepository pointRepository,
      TypeRepository typeRepository, TrailRepository trailRepository,
      QuizRepository quizRepository, TopAppBarIconManager topAppBarIconManager,
      MainBackNavigationManager mainBackNavigationManager, FilterManager filterManager) {
    return new FilterViewModel(pointRepository, typeRepository, trailRepository, quizRepository, topAppBarIconManager, mainBackNavigationManager, filterManager);
  }
}
