/*
 * Supplies a second OkHttpClient binding to Dagger. get() gathers a builder and an AuthInterceptor
 * from their providers and passes both to NetworkModule.INSTANCE's okHttpLogged method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.rest.AuthInterceptor;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_OkHttpLoggedFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  // Only this client factory takes an AuthInterceptor; the plain okHttp factory receives the
  // builder alone.
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_OkHttpLoggedFactory(Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are queried on every call, builder first and then interceptor, and no client
    // is cached in this class.
    return okHttpLogged(okHttpBuilderProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_OkHttpLoggedFactory create(
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_OkHttpLoggedFactory(okHttpBuilderProvider, authInterceptorProvider);
  }

  public static OkHttpClient okHttpLogged(OkHttpClient.Builder okHttpBuilder,
      AuthInterceptor authInterceptor) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.okHttpLogged(okHttpBuilder, authInterceptor));
  }
}
