/*
 * Fills ShowAdapter's injected fields with a tracking manager, a show manager and a Picasso
 * instance. Each value is taken from its Provider when injectMembers runs. Each static inject
 * method sets one field and can be called on its own. injectMembers calls all three in turn.
 */
package be.galnofen.quickwatch.show.ui;

import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.tracking.TrackingManager;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowAdapter_MembersInjector implements MembersInjector<ShowAdapter> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ShowManager> showManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public ShowAdapter_MembersInjector(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.showManagerProvider = showManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ShowAdapter> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new ShowAdapter_MembersInjector(
        trackingManagerProvider, showManagerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ShowAdapter instance) {
    // get() is called again on every injection, so whether adapters share one instance depends on
    // each provider.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectShowManager(instance, showManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectTrackingManager(
      ShowAdapter instance, TrackingManager trackingManager) {
    // The field is written directly, so ShowAdapter must keep it non-private and visible from this
    // package.
    instance.trackingManager = trackingManager;
  }

  public static void injectShowManager(
      ShowAdapter instance, ShowManager showManager) {
    instance.showManager = showManager;
  }

  public static void injectPicasso(ShowAdapter instance, Picasso picasso) {
    // The same direct write applies to picasso.
    instance.picasso = picasso;
  }
}
