/*
 * Puts RoadBookShowAllPointsViewModel into two Dagger map multibindings keyed by its class:
 * BindsModule maps the class to the concrete view model as a ViewModel, and KeyModule maps it to
 * true. The outer class cannot be instantiated and only holds the two modules.
 */
package fr.velnerel.template.ui.roadbooks.roadBookShowAllPoints;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookShowAllPointsViewModel_HiltModules {
  private RoadBookShowAllPointsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadBookShowAllPointsViewModel.class)
    public abstract ViewModel binds(RoadBookShowAllPointsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookShowAllPointsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
