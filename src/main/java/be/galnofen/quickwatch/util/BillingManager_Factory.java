/*
 * Builds BillingManager instances for Dagger. get() takes a Context, a Bus and a TrackingManager
 * from the three providers and constructs a new BillingManager on each call. create wraps the
 * providers in a new factory.
 */
package be.galnofen.quickwatch.util;

import android.content.Context;

import be.galnofen.quickwatch.tracking.TrackingManager;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManager_Factory implements Factory<BillingManager> {
  public BillingManager_Factory(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Each call runs the BillingManager constructor, which registers on the bus and may bind the
   * billing service, so every call repeats those side effects.
   */
  @Override
  public BillingManager get() {  
    return new BillingManager(contextProvider.get(), busProvider.get(), trackingManagerProvider.get());
  }

  public static Factory<BillingManager> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<TrackingManager> trackingManagerProvider) {  
    return new BillingManager_Factory(contextProvider, busProvider, trackingManagerProvider);
  }

  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;
  private final Provider<TrackingManager> trackingManagerProvider;
}
