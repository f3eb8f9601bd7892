/*
 * Supplies an OkHttpClient to Dagger by taking an OkHttpClient.Builder from its provider and
 * passing it to NetworkModule.INSTANCE's okHttp method.
 */
package fr.velnerel.template.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_OkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public NetworkModule_OkHttpFactory(Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttp(okHttpBuilderProvider.get());
  }

  public static NetworkModule_OkHttpFactory create(
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new NetworkModule_OkHttpFactory(okHttpBuilderProvider);
  }

  public static OkHttpClient okHttp(OkHttpClient.Builder okHttpBuilder) {
    // NetworkModule is reached through its shared INSTANCE rather than a stored module field. A
    // null client from okHttp throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.okHttp(okHttpBuilder));
  }
}
