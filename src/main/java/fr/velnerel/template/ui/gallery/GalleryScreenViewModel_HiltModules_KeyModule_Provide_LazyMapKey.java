package fr.velnerel.template.ui.gallery;

public final class GalleryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps GalleryScreenViewModel reachable so the name string stays valid.
   */
  static GalleryScreenViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.gallery.GalleryScreenViewModel";
}
