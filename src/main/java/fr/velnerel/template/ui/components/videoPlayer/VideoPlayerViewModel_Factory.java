/*
 * Builds VideoPlayerViewModel from a VideoPlayerManager and a FullscreenManager for Dagger. Each
 * get() asks both stored providers for values and passes them through newInstance to the
 * constructor. create() is the static entry point for wiring, and newInstance accepts ready-made
 * dependencies without any providers.
 */
package fr.velnerel.template.ui.components.videoPlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  /**
   * Supplies the first constructor argument, a VideoPlayerManager.
   */
  private final Provider<VideoPlayerManager> exoPlayerManagerProvider;

  private final Provider<FullscreenManager> fullscreenManagerProvider;

  public VideoPlayerViewModel_Factory(Provider<VideoPlayerManager> exoPlayerManagerProvider,
      Provider<FullscreenManager> fullscreenManagerProvider) {
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.fullscreenManagerProvider = fullscreenManagerProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Each call builds a new ViewModel. Both providers are asked in argument order, so whether the
    // managers are shared depends on their scopes.
    return newInstance(exoPlayerManagerProvider.get(), fullscreenManagerProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(
      Provider<VideoPlayerManager> exoPlayerManagerProvider,
      Provider<FullscreenManager> fullscreenManagerProvider) {
    return new VideoPlayerViewModel_Factory(exoPlayerManagerProvider, fullscreenManagerProvider);
  }

  public static VideoPlayerViewModel newInstance(VideoPlayerManager exoPlayerManager,
      FullscreenManager fullscreenManager) {
    return new VideoPlayerViewModel(exoPlayerManager, fullscreenManager);
  }
}
