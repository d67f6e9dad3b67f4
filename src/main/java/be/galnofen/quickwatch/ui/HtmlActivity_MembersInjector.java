/*
 * Injects the dependencies of HtmlActivity: first the inherited bus through
 * BaseActivity_MembersInjector.injectBus, then its own trackingManager. Each injectMembers call
 * asks both providers for an instance, so whether the activity gets a shared object or a new one
 * depends on how those providers are bound.
 */
package be.galnofen.quickwatch.ui;

import be.galnofen.quickwatch.tracking.TrackingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HtmlActivity_MembersInjector implements MembersInjector<HtmlActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public HtmlActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.busProvider = busProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<HtmlActivity> create(Provider<Bus> busProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new HtmlActivity_MembersInjector(busProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(HtmlActivity instance) {
    // The base class field is set first, then the subclass's own field.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(HtmlActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
