/*
 * Sets the platiniumManager field on an OXPlatiniumManager that already exists. injectMembers
 * fetches the value from the stored provider. The static helper takes the value directly, which is
 * how the factory calls it after construction.
 */
package fr.velnerel.template.utils;

import dagger.MembersInjector;
import dagger.internal.Provider;

import fr.velnerel.template.platinium.PlatiniumManager;

public final class OXPlatiniumManager_MembersInjector implements MembersInjector<OXPlatiniumManager> {
  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public OXPlatiniumManager_MembersInjector(Provider<PlatiniumManager> platiniumManagerProvider) {
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  public static MembersInjector<OXPlatiniumManager> create(Provider<PlatiniumManager> platiniumManagerProvider) {
    return new OXPlatiniumManager_MembersInjector(platiniumManagerProvider);
  }

  @Override
  public void injectMembers(OXPlatiniumManager instance) {
    injectPlatiniumManager(instance, platiniumManagerProvider.get());
  }

  public static void injectPlatiniumManager(OXPlatiniumManager instance,
      PlatiniumManager platiniumManager) {
    // The field is assigned directly, so it must be visible to this package. Any earlier value on
    // the instance is overwritten.
    instance.platiniumManager = platiniumManager;
  }
}
