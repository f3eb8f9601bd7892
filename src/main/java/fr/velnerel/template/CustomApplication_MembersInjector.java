/*
 * Fills three fields of a CustomApplication: its FirebaseCrashlytics, OXDataStore and
 * PlatiniumManager. create wraps three providers. injectMembers asks each provider for a value and
 * assigns it through a static helper. The helpers can also be called directly with ready-made
 * instances.
 */
package fr.velnerel.template;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;
import dagger.internal.Provider;

import fr.velnerel.template.data.utils.OXDataStore;
import fr.velnerel.template.platinium.PlatiniumManager;

public final class CustomApplication_MembersInjector implements MembersInjector<CustomApplication> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<PlatiniumManager> platiniumManagerProvider;

  public CustomApplication_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<OXDataStore> dataStoreProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.platiniumManagerProvider = platiniumManagerProvider;
  }

  public static MembersInjector<CustomApplication> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider, Provider<OXDataStore> dataStoreProvider,
      Provider<PlatiniumManager> platiniumManagerProvider) {
    return new CustomApplication_MembersInjector(crashlyticsProvider, dataStoreProvider, platiniumManagerProvider);
  }

  @Override
  public void injectMembers(CustomApplication instance) {
    // Each get() runs at injection time, in this order. If a provider throws, the fields assigned
    // before it stay set and the later ones keep their prior values.
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPlatiniumManager(instance, platiniumManagerProvider.get());
  }

  public static void injectCrashlytics(CustomApplication instance,
      FirebaseCrashlytics crashlytics) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.crashlytics = crashlytics;
  }

  public static void injectDataStore(CustomApplication instance, OXDataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPlatiniumManager(CustomApplication instance,
      PlatiniumManager platiniumManager) {
    instance.platiniumManager = platiniumManager;
  }
}
