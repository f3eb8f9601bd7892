/*
 * Builds OXDataStore objects for Dagger from an Android Context provider. get() reads the Context
 * once per call and passes it to newInstance(), which constructs a new OXDataStore.
 */
package fr.velnerel.template.data.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OXDataStore_Factory implements Factory<OXDataStore> {
  private final Provider<Context> contextProvider;

  public OXDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OXDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static OXDataStore_Factory create(Provider<Context> contextProvider) {
    return new OXDataStore_Factory(contextProvider);
  }

  public static OXDataStore newInstance(Context context) {
    return new OXDataStore(context);
  }
}
