/*
 * Builds the OXApi for Dagger from a base HttpUrl and an OkHttpClient, each taken from its
 * provider, by calling NetworkModule.INSTANCE.provideApi.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.rest.OXApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideApiFactory implements Factory<OXApi> {
  private final Provider<HttpUrl> urlProvider;

  // Typed only as OkHttpClient, so which of the module's client bindings arrives here is decided
  // where the providers are wired, not by this class.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApiFactory(Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.urlProvider = urlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OXApi get() {
    return provideApi(urlProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApiFactory(urlProvider, okHttpClientProvider);
  }

  public static OXApi provideApi(HttpUrl url, OkHttpClient okHttpClient) {
    // A null OXApi from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi(url, okHttpClient));
  }
}
