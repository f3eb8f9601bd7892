/*
 * Registers CreateReportViewModel in two Dagger map multibindings under one lazy class key.
 * BindsModule maps the key to the instance as a ViewModel, and KeyModule maps the same key to the
 * constant true.
 */
package fr.velnerel.template.ui.reports.createReportScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateReportViewModel_HiltModules {
  private CreateReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateReportViewModel.class)
    public abstract ViewModel binds(CreateReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateReportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
