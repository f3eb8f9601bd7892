package fr.velnerel.template.ui.gallery;

public final class GalleryScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps GalleryScreenViewModel from being removed or renamed by shrinking.
   */
  static GalleryScreenViewModel keepFieldType;

  /**
   * This classes actual name, used as a lazy key to avoid premature class loading.
   */
  public static String lazyClassKeyName = "fr.velnerel.template.ui.gallery.GalleryScreenViewModel";
}
