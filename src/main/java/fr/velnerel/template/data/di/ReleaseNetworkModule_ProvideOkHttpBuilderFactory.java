/*
 * Supplies an OkHttpClient.Builder to Dagger by taking a Context and a LangInterceptor from its
 * two providers. It passes them to provideOkHttpBuilder on the ReleaseNetworkModule.INSTANCE
 * singleton. get() asks the module again on every call. The static provideOkHttpBuilder lets a
 * caller that already holds both values skip the providers.
 */
package fr.velnerel.template.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.velnerel.template.data.rest.LangInterceptor;

import okhttp3.OkHttpClient;

public final class ReleaseNetworkModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;

  private final Provider<LangInterceptor> langInterceptorProvider;

  public ReleaseNetworkModule_ProvideOkHttpBuilderFactory(Provider<Context> contextProvider,
      Provider<LangInterceptor> langInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.langInterceptorProvider = langInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(contextProvider.get(), langInterceptorProvider.get());
  }

  public static ReleaseNetworkModule_ProvideOkHttpBuilderFactory create(
      Provider<Context> contextProvider, Provider<LangInterceptor> langInterceptorProvider) {
    return new ReleaseNetworkModule_ProvideOkHttpBuilderFactory(contextProvider, langInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(Context context,
      LangInterceptor langInterceptor) {
    // checkNotNullFromProvides throws if the module returns null, so a null builder never reaches
    // the dependency graph.
    return Preconditions.checkNotNullFromProvides(ReleaseNetworkModule.INSTANCE.provideOkHttpBuilder(context, langInterceptor));
  }
}
