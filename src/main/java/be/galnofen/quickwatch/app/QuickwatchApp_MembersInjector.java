/*
 * Fills the injected deviceManager field of a QuickwatchApp. injectMembers takes one DeviceManager
 * from the provider and hands it to the static injectDeviceManager, which assigns the
 * package-visible field directly.
 */
package be.galnofen.quickwatch.app;

import be.galnofen.quickwatch.device.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickwatchApp_MembersInjector
    implements MembersInjector<QuickwatchApp> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public QuickwatchApp_MembersInjector(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<QuickwatchApp> create(Provider<DeviceManager> deviceManagerProvider) {
    return new QuickwatchApp_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(QuickwatchApp instance) {
    // The provider is queried on every call, so injecting the same app twice assigns whatever the
    // provider returns the second time.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(QuickwatchApp instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
