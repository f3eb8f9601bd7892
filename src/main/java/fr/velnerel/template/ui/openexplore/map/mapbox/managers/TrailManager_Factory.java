/*
 * Builds TrailManager instances from an Android Context provider. The provider is stored at
 * construction and queried on each get, which hands the context to newInstance, so each get call
 * creates a separate TrailManager.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox.managers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrailManager_Factory implements Factory<TrailManager> {
  private final Provider<Context> contextProvider;

  public TrailManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrailManager get() {
    // Resolves the context anew per call rather than caching it in this factory.
    return newInstance(contextProvider.get());
  }

  public static TrailManager_Factory create(Provider<Context> contextProvider) {
    return new TrailManager_Factory(contextProvider);
  }

  public static TrailManager newInstance(Context context) {
    return new TrailManager(context);
  }
}
