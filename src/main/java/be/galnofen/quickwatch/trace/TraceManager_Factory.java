/*
 * Builds a TraceManager from five providers, one for each constructor argument and in the same
 * order.
 */
package be.galnofen.quickwatch.trace;

import android.content.Context;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.show.ShowManager;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraceManager_Factory implements Factory<TraceManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the KodiService that is passed as the second constructor argument.
   */
  private final Provider<KodiService> mServiceProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ShowManager> showManagerProvider;

  public TraceManager_Factory(Provider<Context> contextProvider,
      Provider<KodiService> mServiceProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<Bus> busProvider, Provider<ShowManager> showManagerProvider) {
    this.contextProvider = contextProvider;
    this.mServiceProvider = mServiceProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.busProvider = busProvider;
    this.showManagerProvider = showManagerProvider;
  }

  /**
   * Each call asks every provider for a value and constructs a new TraceManager; no instance is
   * cached here.
   */
  @Override
  public TraceManager get() {
    return new TraceManager(contextProvider.get(), mServiceProvider.get(), deviceManagerProvider.get(), busProvider.get(), showManagerProvider.get());
  }

  /**
   * Static entry point equal to the constructor; nothing is resolved until get is called.
   */
  public static Factory<TraceManager> create(Provider<Context> contextProvider,
      Provider<KodiService> mServiceProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<Bus> busProvider, Provider<ShowManager> showManagerProvider) {
    return new TraceManager_Factory(contextProvider, mServiceProvider, deviceManagerProvider, busProvider, showManagerProvider);
  }
}
