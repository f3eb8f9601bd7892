/*
 * Creates FullscreenManager objects for Dagger. Each get() takes a Context from the provider and
 * passes it to the constructor through newInstance. create() wraps a provider in a new factory.
 */
package fr.velnerel.template.ui.components.videoPlayer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FullscreenManager_Factory implements Factory<FullscreenManager> {
  private final Provider<Context> contextProvider;

  public FullscreenManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FullscreenManager get() {
    // The factory caches no Context, so each instance gets whatever the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static FullscreenManager_Factory create(Provider<Context> contextProvider) {
    return new FullscreenManager_Factory(contextProvider);
  }

  public static FullscreenManager newInstance(Context context) {
    return new FullscreenManager(context);
  }
}
