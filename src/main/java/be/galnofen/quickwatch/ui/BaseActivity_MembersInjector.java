/*
 * Injects the event bus into a BaseActivity. injectMembers asks the provider for a Bus on each
 * call and assigns it to the field. The static injectBus lets subclass injectors, such as those
 * for HtmlActivity, MainActivity and SetupActivity, set the same field.
 */
package be.galnofen.quickwatch.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Bus> busProvider;

  public BaseActivity_MembersInjector(
      Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Bus> busProvider) {
    return new BaseActivity_MembersInjector(
        busProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseActivity instance, Bus bus) {
    instance.bus = bus;
  }

}
