/*
 * Registers RoadBookCreationViewModel in two Dagger map multibindings keyed by its class:
 * BindsModule maps the class to the view model exposed as a ViewModel, and KeyModule maps the same
 * class to true. The outer class only groups the two modules and cannot be instantiated.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookCreationViewModel_HiltModules {
  private RoadBookCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadBookCreationViewModel.class)
    public abstract ViewModel binds(RoadBookCreationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookCreationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
