/*
 * Registers RoadBookStepDetailViewModel in two class-keyed Dagger maps. KeyModule adds a boolean
 * entry whose only meaning is that the key is present. BindsModule adds the view model itself,
 * typed as ViewModel, under the same key.
 */
package fr.velnerel.template.ui.roadbooks.roadBookStepDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoadBookStepDetailViewModel_HiltModules {
  private RoadBookStepDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoadBookStepDetailViewModel.class)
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
    @LazyClassKey(RoadBookStepDetailViewModel.class)
    public abstract ViewModel binds(RoadBookStepDetailViewModel vm);
  }
}
