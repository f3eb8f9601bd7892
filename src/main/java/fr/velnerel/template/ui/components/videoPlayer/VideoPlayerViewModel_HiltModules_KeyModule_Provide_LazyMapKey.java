/*
 * Pairs the VideoPlayerViewModel type with its fully qualified name, the string form of the lazy
 * class key used by KeyModule.
 */
package fr.velnerel.template.ui.components.videoPlayer;

public final class VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoPlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.velnerel.template.ui.components.videoPlayer.VideoPlayerViewModel";
}
