/*
 * Exposes KeyModule's constant through Dagger's Factory interface. get boxes the static provide
 * result, which forwards to KeyModule.provide and so always yields true.
 */
package fr.velnerel.template.ui.reports.createReportScreen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance. The holder class is initialised on first create, so the
    // object is built once and is thread-safe without locks.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateReportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CreateReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
