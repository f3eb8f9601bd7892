/*
 * Registers RoadBookComponentViewModel with Hilt through two Dagger modules keyed by its class.
 * BindsModule maps the class to the injected instance as a ViewModel, and KeyModule maps the same
 * class key to true.
 */
package fr.velnerel.template.ui.roadbooks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookComponentViewModel_HiltModules {
  private RoadBookComponentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadBookComponentViewModel.class)
    public abstract ViewModel binds(RoadBookComponentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookComponentViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the presence of the key carries meaning.
      return true;
    }
  }
}
