/*
 * Exposes KeyModule's constant true as a Boolean factory and shares a single instance of that
 * factory.
 */
package fr.velnerel.template.ui.gallery;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide is autoboxed to Boolean here.
    return provide();
  }

  public static GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GalleryScreenViewModel_HiltModules.KeyModule.provide();
  }

  // The holder defers creating INSTANCE until create first touches it, and JVM class
  // initialization runs that creation once, even across threads.
  private static final class InstanceHolder {
    static final GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
