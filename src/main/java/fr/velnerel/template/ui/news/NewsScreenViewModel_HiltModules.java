/*
 * Registers NewsScreenViewModel under its class key in two Dagger maps: one entry binds the key to
 * the view model as a ViewModel, the other binds the same key to the constant true.
 */
package fr.velnerel.template.ui.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NewsScreenViewModel_HiltModules {
  private NewsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsScreenViewModel.class)
    public abstract ViewModel binds(NewsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewsScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
