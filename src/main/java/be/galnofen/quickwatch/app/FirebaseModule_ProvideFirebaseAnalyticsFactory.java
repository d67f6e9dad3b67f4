/*
 * Adapts FirebaseModule.provideFirebaseAnalytics to a Dagger Factory. It holds the module instance
 * and a Context provider, resolves the Context on each get() and passes it to the module method.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseAnalyticsFactory
    implements Factory<FirebaseAnalytics> {
  /**
   * The module is kept as an instance because provideFirebaseAnalytics is an instance method; the
   * component passes in the one held by its Builder.
   */
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseAnalyticsFactory(
      FirebaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(
      FirebaseModule module, Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(
      FirebaseModule instance, Context context) {
    return instance.provideFirebaseAnalytics(context);
  }
}
