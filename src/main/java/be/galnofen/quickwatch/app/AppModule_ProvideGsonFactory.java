/*
 * Supplies a Gson through the static AppModule.provideGson, with one shared factory instance. Each
 * get call makes a new Gson and throws if null comes back; proxyProvideGson returns the result
 * unchecked.
 */
package be.galnofen.quickwatch.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private static final AppModule_ProvideGsonFactory INSTANCE =
      new AppModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create() {
    return INSTANCE;
  }

  public static Gson proxyProvideGson() {
    return AppModule.provideGson();
  }
}
