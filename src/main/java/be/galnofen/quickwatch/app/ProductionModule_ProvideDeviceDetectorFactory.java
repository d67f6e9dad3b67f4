/*
 * Supplies DeviceDetector instances to the Dagger graph. On each get() it pulls a Context, an
 * OkHttpClient and a Gson from its three providers and passes them to
 * ProductionModule.provideDeviceDetector. The static create() wraps the providers for the graph.
 * proxyProvideDeviceDetector lets a caller that already holds the arguments reach the same module
 * method directly.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import be.galnofen.quickwatch.device.detector.DeviceDetector;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProductionModule_ProvideDeviceDetectorFactory
    implements Factory<DeviceDetector> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ProductionModule_ProvideDeviceDetectorFactory(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeviceDetector get() {
    // Each call asks every provider again and runs the module method again, so this factory keeps
    // nothing between calls. A null from the module method is rejected with a NullPointerException
    // carrying the message below instead of being returned.
    return Preconditions.checkNotNull(
        ProductionModule.provideDeviceDetector(
            contextProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceDetector> create(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ProductionModule_ProvideDeviceDetectorFactory(
        contextProvider, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link ProductionModule#provideDeviceDetector(Context, OkHttpClient, Gson)}. */
  public static DeviceDetector proxyProvideDeviceDetector(
      Context context, OkHttpClient httpClient, Gson gson) {
    return ProductionModule.provideDeviceDetector(context, httpClient, gson);
  }
}
