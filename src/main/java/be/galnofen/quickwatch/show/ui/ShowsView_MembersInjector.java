/*
 * Fills the bus and billingManager fields of a ShowsView from two providers, asking each provider
 * once on every injectMembers call.
 */
package be.galnofen.quickwatch.show.ui;

import be.galnofen.quickwatch.util.BillingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsView_MembersInjector implements MembersInjector<ShowsView> {
  private final Provider<Bus> busProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public ShowsView_MembersInjector(Provider<Bus> busProvider,
      Provider<BillingManager> billingManagerProvider) {
    this.busProvider = busProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  /**
   * Works like the constructor: the providers are stored and are not called until injectMembers
   * runs.
   */
  public static MembersInjector<ShowsView> create(Provider<Bus> busProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new ShowsView_MembersInjector(busProvider, billingManagerProvider);
  }

  /**
   * Assigns bus before billingManager. The static setters write the fields directly, so ShowsView
   * must keep those fields visible to this package.
   */
  @Override
  public void injectMembers(ShowsView instance) {
    injectBus(instance, busProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  public static void injectBus(ShowsView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectBillingManager(ShowsView instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
