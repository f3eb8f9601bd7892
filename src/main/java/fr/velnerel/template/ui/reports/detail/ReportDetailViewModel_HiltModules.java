/*
 * Registers ReportDetailViewModel with Hilt through two Dagger modules keyed by its class.
 * BindsModule maps the class to the injected instance as a ViewModel, and KeyModule maps the same
 * class key to true.
 */
package fr.velnerel.template.ui.reports.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportDetailViewModel_HiltModules {
  private ReportDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportDetailViewModel.class)
    public abstract ViewModel binds(ReportDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportDetailViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the presence of the key carries meaning.
      return true;
    }
  }
}
