/*
 * Pairs the VideoPlayerViewModel type with its fully qualified name, the string form of the lazy
 * class key used by BindsModule.
 */
package fr.velnerel.template.ui.components.videoPlayer;

public final class VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoPlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel";
}
