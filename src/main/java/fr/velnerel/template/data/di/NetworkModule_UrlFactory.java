/*
 * Supplies the base HttpUrl to Dagger by passing an Android Context and a ServerType, both from
 * providers, to NetworkModule.INSTANCE's url method.
 */
package fr.velnerel.template.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.enums.ServerType;

import okhttp3.HttpUrl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_UrlFactory implements Factory<HttpUrl> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerType> serverTypeProvider;

  public NetworkModule_UrlFactory(Provider<Context> contextProvider,
      Provider<ServerType> serverTypeProvider) {
    this.contextProvider = contextProvider;
    this.serverTypeProvider = serverTypeProvider;
  }

  @Override
  public HttpUrl get() {
    // Context and ServerType are fetched anew on each call. If the ServerType provider returns a
    // different value, the next get() passes that value to the module.
    return url(contextProvider.get(), serverTypeProvider.get());
  }

  public static NetworkModule_UrlFactory create(Provider<Context> contextProvider,
      Provider<ServerType> serverTypeProvider) {
    return new NetworkModule_UrlFactory(contextProvider, serverTypeProvider);
  }

  public static HttpUrl url(Context context, ServerType serverType) {
    // A null URL from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.url(context, serverType));
  }
}
