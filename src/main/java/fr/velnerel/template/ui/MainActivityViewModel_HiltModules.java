/*
 * Adds MainActivityViewModel to two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the class to the instance, seen as a ViewModel, and KeyModule maps the same
 * class to a constant true.
 */
package fr.velnerel.template.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding has no body: the map entry reuses whatever binding Dagger already has for
     * MainActivityViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainActivityViewModel.class)
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainActivityViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the class key tells one entry in this map from another.
      return true;
    }
  }
}
