/*
 * Creates CreateReportViewModel objects for Dagger from two providers, one for ReportsRepository
 * and one for TopAppBarIconManager. get reads both providers and passes the values to newInstance,
 * which calls the constructor with the repository first and the icon manager second.
 */
package fr.velnerel.template.ui.reports.createReportScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.ReportsRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateReportViewModel_Factory implements Factory<CreateReportViewModel> {
  private final Provider<ReportsRepository> reportsRepositoryProvider;

  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  public CreateReportViewModel_Factory(Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
  }

  @Override
  public CreateReportViewModel get() {
    // The two providers are read on every call, in the constructor's parameter order. Each call
    // therefore builds a new view model, while sharing of the repository and manager depends on
    // each provider's scope.
    return newInstance(reportsRepositoryProvider.get(), topAppBarIconManagerProvider.get());
  }

  public static CreateReportViewModel_Factory create(
      Provider<ReportsRepository> reportsRepositoryProvider,
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider) {
    return new CreateReportViewModel_Factory(reportsRepositoryProvider, topAppBarIconManagerProvider);
  }

  // A direct path for callers that already hold both dependencies, with no providers involved.
  public static CreateReportViewModel newInstance(ReportsRepository reportsRepository,
      TopAppBarIconManager topAppBarIconManager) {
    return new CreateReportViewModel(reportsRepository, topAppBarIconManager);
  }
}
