/*
 * Supplies a Picasso built from two other bindings, the Context and the OkHttpClient, which it
 * holds as providers. Nothing is resolved when the factory is made. Each get call asks both
 * providers and passes their values to AppModule.providePicasso, so image downloads go through
 * that HTTP client.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvidePicassoFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The Context is fetched before the client. A null Picasso throws with the message, while
    // proxyProvidePicasso takes values that are already resolved and skips the check.
    return Preconditions.checkNotNull(
        AppModule.providePicasso(contextProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvidePicassoFactory(contextProvider, okHttpClientProvider);
  }

  public static Picasso proxyProvidePicasso(Context context, OkHttpClient okHttpClient) {
    return AppModule.providePicasso(context, okHttpClient);
  }
}
