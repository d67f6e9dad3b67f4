/*
 * Injects the bus, DeviceManager and TrackingManager into SetupActivity, taking one instance from
 * each provider on every injectMembers call. The static inject methods let each field be set from
 * an object already in hand, without a provider.
 */
package be.galnofen.quickwatch.ui;

import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.tracking.TrackingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SetupActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.busProvider = busProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SetupActivity> create(Provider<Bus> busProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SetupActivity_MembersInjector(busProvider, deviceManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    // The bus is set through BaseActivity_MembersInjector so that the inherited field is assigned
    // the same way as for BaseActivity. The subclass's own fields follow in declaration order.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * These assignments have no null check, so whatever the provider returns is stored as it is.
   */
  public static void injectDeviceManager(SetupActivity instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectTrackingManager(SetupActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

}
