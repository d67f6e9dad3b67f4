/*
 * Builds a new DeviceManager on each get() from a bus and a DiskCache taken from its providers.
 * This factory caches nothing, so every call runs the constructor again, including its disk read
 * and bus registration.
 */
package be.galnofen.quickwatch.device;

import be.galnofen.quickwatch.util.DiskCache;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<Bus> busProvider;

  private final Provider<DiskCache> diskCacheProvider;

  public DeviceManager_Factory(
      Provider<Bus> busProvider, Provider<DiskCache> diskCacheProvider) {
    this.busProvider = busProvider;
    this.diskCacheProvider = diskCacheProvider;
  }

  @Override
  public DeviceManager get() {
    return new DeviceManager(busProvider.get(), diskCacheProvider.get());
  }

  public static Factory<DeviceManager> create(
      Provider<Bus> busProvider, Provider<DiskCache> diskCacheProvider) {
    return new DeviceManager_Factory(busProvider, diskCacheProvider);
  }
}
