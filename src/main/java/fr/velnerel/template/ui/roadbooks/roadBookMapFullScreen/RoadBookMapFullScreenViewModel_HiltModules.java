/*
 * Contributes RoadBookMapFullScreenViewModel to two Dagger map multibindings under the same class
 * key: BindsModule binds the concrete view model as a ViewModel entry, and KeyModule provides a
 * true entry for that class. The enclosing class has only a private constructor and just groups
 * the modules.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookMapFullScreenViewModel_HiltModules {
  private RoadBookMapFullScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoadBookMapFullScreenViewModel.class)
    public abstract ViewModel binds(RoadBookMapFullScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookMapFullScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
