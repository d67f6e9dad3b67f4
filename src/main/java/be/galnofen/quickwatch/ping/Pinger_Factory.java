/*
 * Implements the Factory that creates Pinger, building a new Pinger around the service from the
 * provider.
 */
package be.galnofen.quickwatch.ping;

import be.galnofen.quickwatch.api.KodiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Pinger_Factory implements Factory<Pinger> {
  private final Provider<KodiService> serviceProvider;

  public Pinger_Factory(Provider<KodiService> serviceProvider) {  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Pinger get() {  
    // Each call asks the provider for a service and constructs a new Pinger with it.
    return new Pinger(serviceProvider.get());
  }

  public static Factory<Pinger> create(Provider<KodiService> serviceProvider) {  
    return new Pinger_Factory(serviceProvider);
  }
}
