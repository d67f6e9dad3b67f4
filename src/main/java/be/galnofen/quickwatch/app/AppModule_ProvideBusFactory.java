/*
 * Supplies the app's Bus through the static AppModule.provideBus, with one shared factory
 * instance. get does not cache: each call runs provideBus and so makes a new Bus, and it throws if
 * null comes back.
 */
package be.galnofen.quickwatch.app;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBusFactory implements Factory<Bus> {
  private static final AppModule_ProvideBusFactory INSTANCE =
      new AppModule_ProvideBusFactory();

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        AppModule.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create() {
    return INSTANCE;
  }

  public static Bus proxyProvideBus() {
    return AppModule.provideBus();
  }
}
