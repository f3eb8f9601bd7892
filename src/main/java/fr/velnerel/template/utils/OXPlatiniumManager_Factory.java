/*
 * Builds OXPlatiniumManager objects for Dagger in two steps: the no-argument constructor creates
 * the object, then the members injector's static helper sets its platiniumManager field from the
 * stored provider.
 */
package fr.velnerel.template.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.platinium.PlatiniumManager;

public final class OXPlatiniumManager_Factory implements Factory<OXPlatiniumManager> {
  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public OXPlatiniumManager_Factory(Provider<PlatiniumManager> platiniumManagerProvider) {
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  @Override
  public OXPlatiniumManager get() {
    OXPlatiniumManager instance = newInstance();
    // Injection happens right after construction and before the return. Each get() call fetches
    // from the provider again, so whether instances share one PlatiniumManager depends on that
    // provider's scope.
    OXPlatiniumManager_MembersInjector.injectPlatiniumManager(instance, platiniumManagerProvider.get());
    return instance;
  }

  public static OXPlatiniumManager_Factory create(Provider<PlatiniumManager> platiniumManagerProvider) {
    return new OXPlatiniumManager_Factory(platiniumManagerProvider);
  }

  public static OXPlatiniumManager newInstance() {
    return new OXPlatiniumManager();
  }
}
