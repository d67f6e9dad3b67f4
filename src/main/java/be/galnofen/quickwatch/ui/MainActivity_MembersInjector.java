/*
 * Injects the bus, DeviceManager and TrackingManager into MainActivity, taking one instance from
 * each provider on every injectMembers call. The static inject methods let the fields be set from
 * objects already in hand, without going through a provider.
 */
package be.galnofen.quickwatch.ui;

import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.tracking.TrackingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public MainActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.busProvider = busProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Bus> busProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new MainActivity_MembersInjector(busProvider, deviceManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The bus is set through BaseActivity_MembersInjector, so the base class field is assigned the
    // same way as for a plain BaseActivity. The base class field comes first, then the subclass's
    // own fields.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * These assignments have no null check, so whatever the provider returns is stored as it is.
   */
  public static void injectDeviceManager(MainActivity instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectTrackingManager(MainActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

}
