/*
 * Exposes AnalyticsModule's provideCrashlytics() to Dagger as a FirebaseCrashlytics factory with
 * no dependencies, so create() hands back one shared factory.
 */
package fr.velnerel.template.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideCrashlytics();
  }

  public static AnalyticsModule_ProvideCrashlyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics provideCrashlytics() {
    // A null from the module method is rejected here with an exception instead of reaching the
    // code that receives the injected value.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideCrashlytics());
  }

  private static final class InstanceHolder {
    static final AnalyticsModule_ProvideCrashlyticsFactory INSTANCE = new AnalyticsModule_ProvideCrashlyticsFactory();
  }
}
