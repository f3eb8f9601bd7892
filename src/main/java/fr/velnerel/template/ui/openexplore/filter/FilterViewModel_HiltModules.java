/*
 * Puts FilterViewModel into two Dagger multibinding maps keyed lazily by its class: BindsModule
 * supplies the view model as a ViewModel, and KeyModule supplies true for the same key.
 */
package fr.velnerel.template.ui.openexplore.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FilterViewModel_HiltModules {
  private FilterViewModel_HiltModules() {
  }

  // Private constructors in both nested modules keep them from being instantiated.
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FilterViewModel.class)
    public abstract ViewModel binds(FilterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
