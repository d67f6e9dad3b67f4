/*
 * Builds DiskCache instances for Dagger. get() constructs a new DiskCache from the Context and
 * Gson providers on each call, and create wraps those providers in a new factory.
 */
package be.galnofen.quickwatch.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskCache_Factory implements Factory<DiskCache> {
  public DiskCache_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Separate instances still share data, because each one opens the same disk_cache preferences
   * file.
   */
  @Override
  public DiskCache get() {  
    return new DiskCache(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<DiskCache> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new DiskCache_Factory(contextProvider, gsonProvider);
  }

  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
}
