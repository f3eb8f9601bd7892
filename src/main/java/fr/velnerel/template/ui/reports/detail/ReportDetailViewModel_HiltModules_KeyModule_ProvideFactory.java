/*
 * Exposes KeyModule's constant true as a Factory<Boolean> through one shared instance.
 */
package fr.velnerel.template.ui.reports.detail;

import dagger.internal.Factory;

public final class ReportDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the instance is created once and lazily,
    // and the JVM's class initialisation covers concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReportDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
