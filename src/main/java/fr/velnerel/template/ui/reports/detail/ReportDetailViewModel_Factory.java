/*
 * Builds ReportDetailViewModel instances for Dagger from three dependency providers kept in final
 * fields. create wraps the providers once. Each later get call pulls one value from every
 * provider, in the order icon manager, saved state handle, reports repository, and passes them to
 * newInstance, which calls the constructor. newInstance can also be called directly with values
 * already in hand.
 */
package fr.velnerel.template.ui.reports.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.repository.ReportsRepository;
import fr.velnerel.template.model.TopAppBarIconManager;

public final class ReportDetailViewModel_Factory implements Factory<ReportDetailViewModel> {
  private final Provider<TopAppBarIconManager> topAppBarIconManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReportsRepository> reportsRepositoryProvider;

  public ReportDetailViewModel_Factory(Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportsRepository> reportsRepositoryProvider) {
    this.topAppBarIconManagerProvider = topAppBarIconManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reportsRepositoryProvider = reportsRepositoryProvider;
  }

  @Override
  public ReportDetailViewModel get() {
    // A new view model is constructed on every call. Whether the three arguments are shared
    // between calls depends on how each provider is bound.
    return newInstance(topAppBarIconManagerProvider.get(), savedStateHandleProvider.get(), reportsRepositoryProvider.get());
  }

  public static ReportDetailViewModel_Factory create(
      Provider<TopAppBarIconManager> topAppBarIconManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportsRepository> reportsRepositoryProvider) {
    return new ReportDetailViewModel_Factory(topAppBarIconManagerProvider, savedStateHandleProvider, reportsRepositoryProvider);
  }

  public static ReportDetailViewModel newInstance(TopAppBarIconManager topAppBarIconManager,
      SavedStateHandle savedStateHandle, ReportsRepository reportsRepository) {
    return new ReportDetailViewModel(topAppBarIconManager, savedStateHandle, reportsRepository);
  }
}
