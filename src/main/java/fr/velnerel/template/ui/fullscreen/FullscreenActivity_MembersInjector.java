/*
 * Fills the exoPlayerManager field of a FullscreenActivity with a VideoPlayerManager taken from a
 * provider.
 */
package fr.velnerel.template.ui.fullscreen;

import dagger.MembersInjector;
import dagger.internal.Provider;

import fr.velnerel.template.ui.components.videoPlayer.VideoPlayerManager;

@SuppressWarnings("KotlinInternal")
public final class FullscreenActivity_MembersInjector implements MembersInjector<FullscreenActivity> {
  private final Provider<VideoPlayerManager> exoPlayerManagerProvider;

  public FullscreenActivity_MembersInjector(Provider<VideoPlayerManager> exoPlayerManagerProvider) {
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
  }

  public static MembersInjector<FullscreenActivity> create(
      Provider<VideoPlayerManager> exoPlayerManagerProvider) {
    return new FullscreenActivity_MembersInjector(exoPlayerManagerProvider);
  }

  @Override
  public void injectMembers(FullscreenActivity instance) {
    // Asks the provider on every call, so injecting the same activity twice reassigns the field
    // with whatever the provider returns at that moment.
    injectExoPlayerManager(instance, exoPlayerManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this same-package class; it can
   * also be called alone to set a chosen manager.
   */
  public static void injectExoPlayerManager(FullscreenActivity instance,
      VideoPlayerManager exoPlayerManager) {
    instance.exoPlayerManager = exoPlayerManager;
  }
}
