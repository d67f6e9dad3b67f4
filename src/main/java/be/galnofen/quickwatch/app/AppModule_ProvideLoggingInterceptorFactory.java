/*
 * Supplies the OkHttp Interceptor built by AppModule.provideLoggingInterceptor, which needs no
 * inputs.
 */
package be.galnofen.quickwatch.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvideLoggingInterceptorFactory
    implements Factory<Interceptor> {
  /**
   * The factory has no fields, so one instance serves all callers. create always returns it, yet
   * each get() still calls the module method anew.
   */
  private static final AppModule_ProvideLoggingInterceptorFactory INSTANCE =
      new AppModule_ProvideLoggingInterceptorFactory();

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        AppModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create() {
    return INSTANCE;
  }

  public static Interceptor proxyProvideLoggingInterceptor() {
    return AppModule.provideLoggingInterceptor();
  }
}
