/*
 * Dagger members injector that fills a SettingsActivity's fields after the activity exists. create
 * wraps two providers, and injectMembers takes one fresh value from each and assigns it. The bus
 * goes through BaseActivity_MembersInjector.injectBus, while the billing manager is assigned here
 * by a static helper.
 */
package be.galnofen.quickwatch.settings.ui;

import be.galnofen.quickwatch.ui.BaseActivity_MembersInjector;
import be.galnofen.quickwatch.util.BillingManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<Bus> busProvider, Provider<BillingManager> billingManagerProvider) {
    this.busProvider = busProvider;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<Bus> busProvider, Provider<BillingManager> billingManagerProvider) {
    return new SettingsActivity_MembersInjector(busProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectBillingManager(instance, billingManagerProvider.get());
  }

  public static void injectBillingManager(
      SettingsActivity instance, BillingManager billingManager) {
    // Writes the field directly, so billingManager on SettingsActivity must stay visible to this
    // class and not be private.
    instance.billingManager = billingManager;
  }
}
