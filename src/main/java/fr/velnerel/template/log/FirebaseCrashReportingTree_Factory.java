/*
 * Builds FirebaseCrashReportingTree objects for Dagger, each wrapping the FirebaseCrashlytics
 * value that the stored provider returns when get() runs. newInstance() does the construction and
 * can also be called directly with a FirebaseCrashlytics already in hand.
 */
package fr.velnerel.template.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseCrashReportingTree_Factory implements Factory<FirebaseCrashReportingTree> {
  private final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public FirebaseCrashReportingTree_Factory(
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
  }

  @Override
  public FirebaseCrashReportingTree get() {
    // The provider is read on every call, so each tree receives whatever instance the provider
    // yields at that moment.
    return newInstance(firebaseCrashlyticsProvider.get());
  }

  public static FirebaseCrashReportingTree_Factory create(
      Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider) {
    return new FirebaseCrashReportingTree_Factory(firebaseCrashlyticsProvider);
  }

  public static FirebaseCrashReportingTree newInstance(FirebaseCrashlytics firebaseCrashlytics) {
    return new FirebaseCrashReportingTree(firebaseCrashlytics);
  }
}
