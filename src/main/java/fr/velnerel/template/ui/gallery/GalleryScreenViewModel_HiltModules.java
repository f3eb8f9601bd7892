/*
 * Registers GalleryScreenViewModel in two Dagger multibinding maps that are keyed lazily by class,
 * with both entries under one key.
 */
package fr.velnerel.template.ui.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GalleryScreenViewModel_HiltModules {
  private GalleryScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GalleryScreenViewModel.class)
    public abstract ViewModel binds(GalleryScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GalleryScreenViewModel.class)
    public static boolean provide() {
      // The constant true carries no data; the key alone marks the view model class as present in
      // this map.
      return true;
    }
  }
}
