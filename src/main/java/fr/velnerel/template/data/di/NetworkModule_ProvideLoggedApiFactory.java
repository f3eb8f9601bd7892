/*
 * Builds the OXLoggedApi for Dagger. get() reads a base HttpUrl and an OkHttpClient from their
 * providers and hands them to NetworkModule.INSTANCE.provideLoggedApi.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.rest.OXLoggedApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideLoggedApiFactory implements Factory<OXLoggedApi> {
  private final Provider<HttpUrl> urlProvider;

  // Has the same OkHttpClient type as the client used for OXApi, so any distinction between the
  // two clients is made where the providers are wired, not here.
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideLoggedApiFactory(Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.urlProvider = urlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OXLoggedApi get() {
    return provideLoggedApi(urlProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideLoggedApiFactory create(Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideLoggedApiFactory(urlProvider, okHttpClientProvider);
  }

  public static OXLoggedApi provideLoggedApi(HttpUrl url, OkHttpClient okHttpClient) {
    // Null from provideLoggedApi throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggedApi(url, okHttpClient));
  }
}
