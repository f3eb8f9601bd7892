/*
 * Adds DetailViewModel to two Dagger map multibindings keyed lazily by its class. BindsModule maps
 * the class to the instance, seen as a ViewModel, and KeyModule maps the same class to a constant
 * true.
 */
package fr.velnerel.template.ui.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DetailViewModel_HiltModules {
  private DetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding has no body: the map entry reuses the binding Dagger has for DetailViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DetailViewModel.class)
    public abstract ViewModel binds(DetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DetailViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the class key tells entries apart.
      return true;
    }
  }
}
