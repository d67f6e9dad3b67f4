/*
 * Adapts FirebaseModule.provideTrackingManager to a Dagger Factory, chained on a FirebaseAnalytics
 * provider: each get() first resolves the analytics object, then asks the module to wrap it.
 */
package be.galnofen.quickwatch.app;

import be.galnofen.quickwatch.tracking.TrackingManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideTrackingManagerFactory
    implements Factory<TrackingManager> {
  private final FirebaseModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseModule_ProvideTrackingManagerFactory(
      FirebaseModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public TrackingManager get() {
    // Each call builds a new FirebaseTrackingManager through the module. The single shared
    // instance comes only from the DoubleCheck wrapper the component puts around this factory.
    return Preconditions.checkNotNull(
        module.provideTrackingManager(firebaseAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingManager> create(
      FirebaseModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseModule_ProvideTrackingManagerFactory(module, firebaseAnalyticsProvider);
  }

  /**
   * Skips the null check, for callers that already hold a module and an analytics instance.
   */
  public static TrackingManager proxyProvideTrackingManager(
      FirebaseModule instance, FirebaseAnalytics firebaseAnalytics) {
    return instance.provideTrackingManager(firebaseAnalytics);
  }
}
