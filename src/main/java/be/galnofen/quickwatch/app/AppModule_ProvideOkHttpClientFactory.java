/*
 * Builds the OkHttpClient by handing the Interceptor from its provider to
 * AppModule.provideOkHttpClient. The provider is read on every get(), so whether the interceptor
 * is shared depends on the provider passed to create.
 */
package be.galnofen.quickwatch.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> loggingInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Interceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client fails here with a NullPointerException; proxyProvideOkHttpClient calls the
    // module directly with an interceptor already in hand and has no such check.
    return Preconditions.checkNotNull(
        AppModule.provideOkHttpClient(loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<Interceptor> loggingInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(Interceptor loggingInterceptor) {
    return AppModule.provideOkHttpClient(loggingInterceptor);
  }
}
