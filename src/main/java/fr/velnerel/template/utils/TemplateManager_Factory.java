/*
 * Builds TemplateManager through constructor injection. get() fetches a Context, an
 * OXPlatiniumManager, an OXDataStore and a ServerType from four providers and passes them to the
 * constructor in that order.
 */
package fr.velnerel.template.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.data.enums.ServerType;
import fr.velnerel.template.data.utils.OXDataStore;

public final class TemplateManager_Factory implements Factory<TemplateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OXPlatiniumManager> oxPlatiniumManagerProvider;

  private final Provider<OXDataStore> dataStoreProvider;

  private final Provider<ServerType> serverTypeProvider;

  public TemplateManager_Factory(Provider<Context> contextProvider,
      Provider<OXPlatiniumManager> oxPlatiniumManagerProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<ServerType> serverTypeProvider) {
    this.contextProvider = contextProvider;
    this.oxPlatiniumManagerProvider = oxPlatiniumManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.serverTypeProvider = serverTypeProvider;
  }

  @Override
  public TemplateManager get() {
    // The providers are read in argument order on every call, so each TemplateManager may get
    // fresh dependencies unless a provider is scoped. An exception from any provider stops
    // creation before the constructor runs.
    return newInstance(contextProvider.get(), oxPlatiniumManagerProvider.get(), dataStoreProvider.get(), serverTypeProvider.get());
  }

  public static TemplateManager_Factory create(Provider<Context> contextProvider,
      Provider<OXPlatiniumManager> oxPlatiniumManagerProvider,
      Provider<OXDataStore> dataStoreProvider, Provider<ServerType> serverTypeProvider) {
    return new TemplateManager_Factory(contextProvider, oxPlatiniumManagerProvider, dataStoreProvider, serverTypeProvider);
  }

  /**
   * Being static, this lets code that already holds the four dependencies build a TemplateManager
   * without a factory or providers.
   */
  public static TemplateManager newInstance(Context context, OXPlatiniumManager oxPlatiniumManager,
      OXDataStore dataStore, ServerType serverType) {
    return new TemplateManager(context, oxPlatiniumManager, dataStore, serverType);
  }
}
