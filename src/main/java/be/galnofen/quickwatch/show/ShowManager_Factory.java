/*
 * Dagger factory that builds a ShowManager from four providers. get resolves each provider and
 * passes the values to the constructor in its parameter order: bus, Kodi service, tracking
 * manager, disk cache. Every get call constructs a new ShowManager. Sharing one instance is left
 * to whatever scoping wraps this factory.
 */
package be.galnofen.quickwatch.show;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.util.DiskCache;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowManager_Factory implements Factory<ShowManager> {
  private final Provider<Bus> busProvider;

  private final Provider<KodiService> kodiServiceProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<DiskCache> diskCacheProvider;

  public ShowManager_Factory(
      Provider<Bus> busProvider,
      Provider<KodiService> kodiServiceProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<DiskCache> diskCacheProvider) {
    this.busProvider = busProvider;
    this.kodiServiceProvider = kodiServiceProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.diskCacheProvider = diskCacheProvider;
  }

  @Override
  public ShowManager get() {
    // Argument order must match the constructor. The constructor also starts the disk reads, so
    // each construction starts them again.
    return new ShowManager(
        busProvider.get(),
        kodiServiceProvider.get(),
        trackingManagerProvider.get(),
        diskCacheProvider.get());
  }

  public static Factory<ShowManager> create(
      Provider<Bus> busProvider,
      Provider<KodiService> kodiServiceProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<DiskCache> diskCacheProvider) {
    return new ShowManager_Factory(
        busProvider, kodiServiceProvider, trackingManagerProvider, diskCacheProvider);
  }
}
