/*
 * Registers ChangeDataViewModel with Dagger through two map multibindings sharing one
 * LazyClassKey. BindsModule binds the concrete view model as a ViewModel value, and KeyModule maps
 * the same key to true. The private constructors keep every class here from being instantiated.
 */
package fr.velnerel.template.ui.user.changedata;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeDataViewModel_HiltModules {
  private ChangeDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChangeDataViewModel.class)
    public abstract ViewModel binds(ChangeDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangeDataViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
