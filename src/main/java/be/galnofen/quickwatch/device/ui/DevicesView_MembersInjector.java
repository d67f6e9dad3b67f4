/*
 * Sets the injected detector field of a DevicesView. Each injectMembers call takes a value from
 * the provider and writes it straight into the view.
 */
package be.galnofen.quickwatch.device.ui;

import be.galnofen.quickwatch.device.detector.DeviceDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesView_MembersInjector implements MembersInjector<DevicesView> {
  private final Provider<DeviceDetector> deviceDetectorProvider;

  public DevicesView_MembersInjector(Provider<DeviceDetector> deviceDetectorProvider) {  
    this.deviceDetectorProvider = deviceDetectorProvider;
  }

  /**
   * Wraps the given provider in a new injector.
   */
  public static MembersInjector<DevicesView> create(Provider<DeviceDetector> deviceDetectorProvider) {
    return new DevicesView_MembersInjector(deviceDetectorProvider);
  }

  @Override
  public void injectMembers(DevicesView instance) {  
    injectDeviceDetector(instance, deviceDetectorProvider.get());
  }

  /**
   * Writes the field directly, so DevicesView.deviceDetector must not be private.
   */
  public static void injectDeviceDetector(DevicesView instance, DeviceDetector deviceDetector) {
    instance.deviceDetector = deviceDetector;
  }
}
