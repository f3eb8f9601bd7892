/*
 * Adds VideoPlayerViewModel to two Dagger map multibindings keyed lazily by its class. BindsModule
 * maps the class to the instance, seen as a ViewModel, and KeyModule maps the same class to a
 * constant true.
 */
package fr.velnerel.template.ui.components.videoPlayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoPlayerViewModel_HiltModules {
  private VideoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding has no body: the map entry reuses whatever binding Dagger already has for
     * VideoPlayerViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoPlayerViewModel.class)
    public abstract ViewModel binds(VideoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoPlayerViewModel.class)
    public static boolean provide() {
      // The value is always true, so only the class key tells one entry in this map from another.
      return true;
    }
  }
}
