/*
 * Dagger members injector for SettingsFragment. create wraps five providers. injectMembers takes
 * one value from each provider and writes it into the matching field through a static helper for
 * that field. The static helpers also let a single field be set without building an injector.
 */
package be.galnofen.quickwatch.settings.ui;

import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.util.BillingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ShowManager> showManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  /**
   * Providers are stored, not resolved. get is called on each one every time injectMembers runs,
   * so whether fragments share instances depends on how each provider is scoped.
   */
  public SettingsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.busProvider = busProvider;
    this.showManagerProvider = showManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Bus> busProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new SettingsFragment_MembersInjector(
        busProvider,
        showManagerProvider,
        deviceManagerProvider,
        trackingManagerProvider,
        billingManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each helper only assigns a field, so nothing here depends on the order in which the fields
    // are filled.
    injectBus(instance, busProvider.get());
    injectShowManager(instance, showManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Each helper assigns straight to the fragment's field, so these fields on SettingsFragment must
   * stay visible to this class and not be private.
   */
  public static void injectBus(SettingsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectShowManager(
      SettingsFragment instance, ShowManager showManager) {
    instance.showManager = showManager;
  }

  public static void injectDeviceManager(
      SettingsFragment instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectTrackingManager(
      SettingsFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectBillingManager(
      SettingsFragment instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
