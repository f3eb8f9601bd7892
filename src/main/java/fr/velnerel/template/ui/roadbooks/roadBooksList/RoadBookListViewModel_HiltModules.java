/*
 * Registers RoadBookListViewModel in two class-keyed maps. KeyModule adds a true value that marks
 * the key as present. BindsModule maps the same key to the view model, typed as ViewModel.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookListViewModel_HiltModules {
  private RoadBookListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookListViewModel.class)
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
    @LazyClassKey(RoadBookListViewModel.class)
    public abstract ViewModel binds(RoadBookListViewModel vm);
  }
}
