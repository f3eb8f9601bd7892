/*
 * Registers RoadBookDetailViewModel in two class-keyed maps. KeyModule adds a true value that
 * marks the key as present. BindsModule maps the same key to the view model, typed as ViewModel.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookDetailViewModel_HiltModules {
  private RoadBookDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadBookDetailViewModel.class)
    public abstract ViewModel binds(RoadBookDetailViewModel vm);
  }
}
