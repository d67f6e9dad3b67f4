/*
 * Fills a TraceFragment's bus, traceManager and trackingManager from three providers, asking each
 * provider once per injectMembers call. The bus field belongs to the base fragment, so it is set
 * through BaseFragment_MembersInjector's static setter. The other two fields are assigned by this
 * class's own setters.
 */
package be.galnofen.quickwatch.trace.ui;

import be.galnofen.quickwatch.trace.TraceManager;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.BaseFragment_MembersInjector;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceFragment_MembersInjector implements MembersInjector<TraceFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TraceManager> traceManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TraceFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.busProvider = busProvider;
    this.traceManagerProvider = traceManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TraceFragment> create(Provider<Bus> busProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TraceFragment_MembersInjector(busProvider, traceManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TraceFragment instance) {
    // Bus is set first, then traceManager, then trackingManager.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectTraceManager(instance, traceManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Writes the field directly, so TraceFragment must keep traceManager and trackingManager visible
   * to this package.
   */
  public static void injectTraceManager(TraceFragment instance, TraceManager traceManager) {
    instance.traceManager = traceManager;
  }

  public static void injectTrackingManager(TraceFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
