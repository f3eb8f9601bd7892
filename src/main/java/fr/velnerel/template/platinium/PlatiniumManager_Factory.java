/*
 * Builds PlatiniumManager objects for Dagger from a Context provider. create() wraps the provider,
 * and each get() reads one Context and passes it through newInstance() to the constructor.
 */
package fr.velnerel.template.platinium;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlatiniumManager_Factory implements Factory<PlatiniumManager> {
  private final Provider<Context> contextProvider;

  public PlatiniumManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatiniumManager get() {
    return newInstance(contextProvider.get());
  }

  public static PlatiniumManager_Factory create(Provider<Context> contextProvider) {
    return new PlatiniumManager_Factory(contextProvider);
  }

  public static PlatiniumManager newInstance(Context context) {
    return new PlatiniumManager(context);
  }
}
