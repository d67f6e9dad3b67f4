/*
 * Injects the event bus into a BaseFragment. injectMembers asks the provider for a Bus on each
 * call and assigns it to the field, and the static injectBus can also be called directly with a
 * Bus already in hand.
 */
package be.galnofen.quickwatch.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> busProvider;

  public BaseFragment_MembersInjector(
      Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Bus> busProvider) {
    return new BaseFragment_MembersInjector(
        busProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseFragment instance, Bus bus) {
    instance.bus = bus;
  }

}
