/*
 * Fills ShowsFragment's injected fields: the Bus, then the show manager, tracking manager, pinger
 * and device manager. Each value is taken from its Provider when injectMembers runs. The Bus is
 * set through BaseFragment_MembersInjector.injectBus rather than by a method here. The other four
 * fields each get their own static setter in this class, which can be called on its own.
 */
package be.galnofen.quickwatch.show.ui;

import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.ping.Pinger;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.BaseFragment_MembersInjector;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsFragment_MembersInjector implements MembersInjector<ShowsFragment> {
  /**
   * Supplies the Bus, which is assigned by BaseFragment_MembersInjector.injectBus rather than by a
   * setter in this class.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ShowManager> showManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Pinger> pingerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public ShowsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Pinger> pingerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // Holds the providers without calling them. Values are fetched only inside injectMembers.
    this.busProvider = busProvider;
    this.showManagerProvider = showManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.pingerProvider = pingerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<ShowsFragment> create(
      Provider<Bus> busProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Pinger> pingerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new ShowsFragment_MembersInjector(
        busProvider,
        showManagerProvider,
        trackingManagerProvider,
        pingerProvider,
        deviceManagerProvider);
  }

  @Override
  public void injectMembers(ShowsFragment instance) {
    // get() runs on every injection, so whether fragments share one instance depends on each
    // provider. The Bus is set first, then the fields declared on ShowsFragment.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectShowManager(instance, showManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPinger(instance, pingerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectShowManager(
      ShowsFragment instance, ShowManager showManager) {
    // Direct field write. It works because ShowsFragment declares showManager without an access
    // modifier in this same package, so making it private would break this.
    instance.showManager = showManager;
  }

  public static void injectTrackingManager(
      ShowsFragment instance, TrackingManager trackingManager) {
    // The same direct write applies to trackingManager.
    instance.trackingManager = trackingManager;
  }

  public static void injectPinger(ShowsFragment instance, Pinger pinger) {
    // The same direct write applies to pinger.
    instance.pinger = pinger;
  }

  public static void injectDeviceManager(
      ShowsFragment instance, DeviceManager deviceManager) {
    // The same direct write applies to deviceManager, which pingDevice reads for the selected
    // device's label.
    instance.deviceManager = deviceManager;
  }
}
