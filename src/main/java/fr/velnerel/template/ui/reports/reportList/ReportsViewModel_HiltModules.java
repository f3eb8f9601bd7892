/*
 * Registers ReportsViewModel with Hilt through two Dagger modules keyed by its class. BindsModule
 * puts the injected instance into a ViewModel map, and KeyModule puts true under the same key.
 */
package fr.velnerel.template.ui.reports.reportList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportsViewModel_HiltModules {
  private ReportsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportsViewModel.class)
    public abstract ViewModel binds(ReportsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportsViewModel.class)
    public static boolean provide() {
      // The constant value means that only the presence of the key matters.
      return true;
    }
  }
}
