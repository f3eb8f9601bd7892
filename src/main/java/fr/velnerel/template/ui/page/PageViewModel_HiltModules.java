/*
 * Registers PageViewModel in two map multibindings keyed lazily by its class: KeyModule adds a
 * true entry marking the class as present, and BindsModule adds the instance itself, exposed as an
 * androidx ViewModel.
 */
package fr.velnerel.template.ui.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PageViewModel.class)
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
    @LazyClassKey(PageViewModel.class)
    public abstract ViewModel binds(PageViewModel pageViewModel);
  }
}
