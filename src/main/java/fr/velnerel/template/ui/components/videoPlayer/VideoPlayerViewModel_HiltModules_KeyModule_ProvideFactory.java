/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the constant true, and
 * create() always returns the single instance held by the nested holder class.
 */
package fr.velnerel.template.ui.components.videoPlayer;

import dagger.internal.Factory;

public final class VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is set only when the holder class is first used, so the JVM builds
   * the shared instance lazily and only once.
   */
  private static final class InstanceHolder {
    static final VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
