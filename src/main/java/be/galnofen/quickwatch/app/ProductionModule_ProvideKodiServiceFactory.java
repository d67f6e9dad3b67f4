/*
 * Supplies KodiService instances by gathering an Otto bus, an OkHttpClient, a Retrofit
 * Converter.Factory and a DeviceManager from four providers and handing them to
 * ProductionModule.provideKodiService. get() resolves every provider on each call, and create()
 * builds the factory from providers. proxyProvideKodiService calls the module method with
 * arguments the caller already holds, bypassing the providers.
 */
package be.galnofen.quickwatch.app;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.device.DeviceManager;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class ProductionModule_ProvideKodiServiceFactory
    implements Factory<KodiService> {
  private final Provider<Bus> busProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public ProductionModule_ProvideKodiServiceFactory(
      Provider<Bus> busProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.busProvider = busProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public KodiService get() {
    // Java evaluates the arguments left to right, so the bus is obtained first and the
    // DeviceManager provider runs last. A null result from the module method raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ProductionModule.provideKodiService(
            busProvider.get(),
            okHttpClientProvider.get(),
            converterFactoryProvider.get(),
            deviceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KodiService> create(
      Provider<Bus> busProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new ProductionModule_ProvideKodiServiceFactory(
        busProvider, okHttpClientProvider, converterFactoryProvider, deviceManagerProvider);
  }

  /** Proxies {@link ProductionModule#provideKodiService(Bus, OkHttpClient, Converter.Factory, DeviceManager)}. */
  public static KodiService proxyProvideKodiService(
      Bus bus,
      OkHttpClient httpClient,
      Converter.Factory converterFactory,
      DeviceManager deviceManager) {
    // Unlike get(), this path applies no null check, so whatever the module method returns reaches
    // the caller unchanged.
    return ProductionModule.provideKodiService(bus, httpClient, converterFactory, deviceManager);
  }
}
