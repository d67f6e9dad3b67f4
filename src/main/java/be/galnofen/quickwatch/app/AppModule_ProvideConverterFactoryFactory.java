/*
 * Supplies a Retrofit Converter.Factory by passing the Gson from gsonProvider to
 * AppModule.provideConverterFactory. get() runs that on each call, and the component caches the
 * result.
 */
package be.galnofen.quickwatch.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class AppModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // A null result throws a NullPointerException with this message; proxyProvideConverterFactory
    // skips that check.
    return Preconditions.checkNotNull(
        AppModule.provideConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(Provider<Gson> gsonProvider) {
    return new AppModule_ProvideConverterFactoryFactory(gsonProvider);
  }

  public static Converter.Factory proxyProvideConverterFactory(Gson gson) {
    return AppModule.provideConverterFactory(gson);
  }
}
