/*
 * Wires the application's object graph: the Builder collects the module instances, the constructor
 * builds one provider per binding, and each inject method fills a target's fields from those
 * providers. Every provider is wrapped in DoubleCheck, so each binding is created lazily on its
 * first get() and then reused for the component's lifetime. That makes the Bus, DeviceManager,
 * TrackingManager and the other services shared by all injected screens. Providers reference each
 * other directly, so the dependency wiring is fixed when initialize runs, and no object is built
 * until something asks for it.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.DeviceManager_Factory;
import be.galnofen.quickwatch.device.detector.DeviceDetector;
import be.galnofen.quickwatch.device.ui.DevicesView;
import be.galnofen.quickwatch.device.ui.DevicesView_MembersInjector;
import be.galnofen.quickwatch.ping.Pinger;
import be.galnofen.quickwatch.ping.Pinger_Factory;
import be.galnofen.quickwatch.settings.ui.SettingsActivity;
import be.galnofen.quickwatch.settings.ui.SettingsActivity_MembersInjector;
import be.galnofen.quickwatch.settings.ui.SettingsFragment;
import be.galnofen.quickwatch.settings.ui.SettingsFragment_MembersInjector;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.show.ShowManager_Factory;
import be.galnofen.quickwatch.show.ui.ShowAdapter;
import be.galnofen.quickwatch.show.ui.ShowAdapter_MembersInjector;
import be.galnofen.quickwatch.show.ui.ShowsFragment;
import be.galnofen.quickwatch.show.ui.ShowsFragment_MembersInjector;
import be.galnofen.quickwatch.show.ui.ShowsView;
import be.galnofen.quickwatch.show.ui.ShowsView_MembersInjector;
import be.galnofen.quickwatch.trace.TraceManager;
import be.galnofen.quickwatch.trace.TraceManager_Factory;
import be.galnofen.quickwatch.trace.ui.TraceFragment;
import be.galnofen.quickwatch.trace.ui.TraceFragment_MembersInjector;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.BaseActivity;
import be.galnofen.quickwatch.ui.BaseActivity_MembersInjector;
import be.galnofen.quickwatch.ui.BaseFragment;
import be.galnofen.quickwatch.ui.BaseFragment_MembersInjector;
import be.galnofen.quickwatch.ui.HtmlActivity;
import be.galnofen.quickwatch.ui.HtmlActivity_MembersInjector;
import be.galnofen.quickwatch.ui.MainActivity;
import be.galnofen.quickwatch.ui.MainActivity_MembersInjector;
import be.galnofen.quickwatch.ui.SetupActivity;
import be.galnofen.quickwatch.ui.SetupActivity_MembersInjector;
import be.galnofen.quickwatch.ui.view.RemoteView;
import be.galnofen.quickwatch.ui.view.RemoteView_MembersInjector;
import be.galnofen.quickwatch.util.BillingManager;
import be.galnofen.quickwatch.util.BillingManager_Factory;
import be.galnofen.quickwatch.util.DiskCache;
import be.galnofen.quickwatch.util.DiskCache_Factory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

@SuppressWarnings("unchecked")
public final class DaggerQuickwatchComponent implements QuickwatchComponent {
  /**
   * Every provider field is assigned once in initialize and afterwards only read through get();
   * none is null once the constructor returns.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<DiskCache> diskCacheProvider;

  private Provider<Bus> provideBusProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<TrackingManager> provideTrackingManagerProvider;

  private Provider<BillingManager> billingManagerProvider;

  private Provider<Interceptor> provideLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<KodiService> provideKodiServiceProvider;

  private Provider<ShowManager> showManagerProvider;

  private Provider<Pinger> pingerProvider;

  private Provider<TraceManager> traceManagerProvider;

  private Provider<DeviceDetector> provideDeviceDetectorProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that appModule
   * is set.
   */
  private DaggerQuickwatchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the current value of the provider fields it is given,
   * so a field must be assigned before any later line passes it. Moving diskCacheProvider after
   * deviceManagerProvider, for example, would hand the DeviceManager factory a null provider.
   */
  private void initialize(final Builder builder) {

    // The Context comes from the caller's AppModule instance, the only use of appModule here.
    // DiskCache, FirebaseAnalytics, BillingManager, TraceManager, the device detector and Picasso
    // all draw on it.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // No-argument bindings such as Gson, Bus and the logging interceptor need no upstream provider
    // and only have to come before their first user.
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create());

    // Gson is shared: DiskCache, the converter factory and the device detector all receive this
    // same cached provider, so they use one Gson instance.
    this.diskCacheProvider =
        DoubleCheck.<DiskCache>provider(
            DiskCache_Factory.create(provideContextProvider, provideGsonProvider));

    // The one Bus built here goes to managers, activities, fragments and ShowsView alike, so all
    // of them hold the same instance.
    this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create());

    this.deviceManagerProvider =
        DoubleCheck.<DeviceManager>provider(
            DeviceManager_Factory.create(provideBusProvider, diskCacheProvider));

    // The FirebaseModule comes from the Builder, which supplies a default one if the caller set
    // none.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseAnalyticsFactory.create(
                builder.firebaseModule, provideContextProvider));

    // TrackingManager reads the cached FirebaseAnalytics provider, so every tracking consumer
    // works over one analytics instance.
    this.provideTrackingManagerProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideTrackingManagerFactory.create(
                builder.firebaseModule, provideFirebaseAnalyticsProvider));

    this.billingManagerProvider =
        DoubleCheck.<BillingManager>provider(
            BillingManager_Factory.create(
                provideContextProvider, provideBusProvider, provideTrackingManagerProvider));

    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideLoggingInterceptorFactory.create());

    // The OkHttpClient is built once with the logging interceptor and then reused by the Kodi
    // service, the device detector and Picasso, so all three share one client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(provideLoggingInterceptorProvider));

    this.provideConverterFactoryProvider =
        DoubleCheck.provider(AppModule_ProvideConverterFactoryFactory.create(provideGsonProvider));

    // KodiService needs the Bus, client, converter factory and DeviceManager, so it must follow
    // all four assignments. ShowManager, Pinger and TraceManager in turn depend on it.
    this.provideKodiServiceProvider =
        DoubleCheck.provider(
            ProductionModule_ProvideKodiServiceFactory.create(
                provideBusProvider,
                provideOkHttpClientProvider,
                provideConverterFactoryProvider,
                deviceManagerProvider));

    // ShowManager is also passed to TraceManager below, so it has to be assigned first.
    this.showManagerProvider =
        DoubleCheck.<ShowManager>provider(
            ShowManager_Factory.create(
                provideBusProvider,
                provideKodiServiceProvider,
                provideTrackingManagerProvider,
                diskCacheProvider));

    this.pingerProvider =
        DoubleCheck.<Pinger>provider(Pinger_Factory.create(provideKodiServiceProvider));

    this.traceManagerProvider =
        DoubleCheck.<TraceManager>provider(
            TraceManager_Factory.create(
                provideContextProvider,
                provideKodiServiceProvider,
                deviceManagerProvider,
                provideBusProvider,
                showManagerProvider));

    // The device detector and Picasso have no dependents inside the graph; only injectDevicesView
    // and injectShowAdapter read them.
    this.provideDeviceDetectorProvider =
        DoubleCheck.provider(
            ProductionModule_ProvideDeviceDetectorFactory.create(
                provideContextProvider, provideOkHttpClientProvider, provideGsonProvider));

    this.providePicassoProvider =
        DoubleCheck.provider(
            AppModule_ProvidePicassoFactory.create(
                provideContextProvider, provideOkHttpClientProvider));
  }

  /**
   * Each public overload forwards to a private helper for that type. The overload is chosen by the
   * argument's declared type, so a subclass passed as BaseActivity gets only the Bus.
   */
  @Override
  public void inject(QuickwatchApp quickwatchApp) {
    injectQuickwatchApp(quickwatchApp);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SetupActivity setupActivity) {
    injectSetupActivity(setupActivity);
  }

  @Override
  public void inject(HtmlActivity htmlActivity) {
    injectHtmlActivity(htmlActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(ShowsFragment showsFragment) {
    injectShowsFragment(showsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(TraceFragment traceFragment) {
    injectTraceFragment(traceFragment);
  }

  @Override
  public void inject(RemoteView remoteView) {
    injectRemoteView(remoteView);
  }

  @Override
  public void inject(DevicesView devicesView) {
    injectDevicesView(devicesView);
  }

  @Override
  public void inject(ShowsView showsView) {
    injectShowsView(showsView);
  }

  @Override
  public void inject(ShowAdapter showAdapter) {
    injectShowAdapter(showAdapter);
  }

  /**
   * A get() here may be the first request for a lazily built binding, so injecting the app is what
   * first builds the DeviceManager unless something earlier asked for it.
   */
  private QuickwatchApp injectQuickwatchApp(QuickwatchApp instance) {
    QuickwatchApp_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Subclasses of BaseActivity repeat the base injector's Bus step before their own fields, so the
   * inherited field is filled even though the base overload is not called.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    MainActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    MainActivity_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    SettingsActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    return instance;
  }

  private SetupActivity injectSetupActivity(SetupActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    SetupActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    SetupActivity_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
    return instance;
  }

  private HtmlActivity injectHtmlActivity(HtmlActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    HtmlActivity_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * ShowsFragment receives five bindings, all from cached providers, so its ShowManager and
   * DeviceManager are the same objects other screens see.
   */
  private ShowsFragment injectShowsFragment(ShowsFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    ShowsFragment_MembersInjector.injectShowManager(instance, showManagerProvider.get());
    ShowsFragment_MembersInjector.injectTrackingManager(instance, provideTrackingManagerProvider.get());
    ShowsFragment_MembersInjector.injectPinger(instance, pingerProvider.get());
    ShowsFragment_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    return instance;
  }

  /**
   * Unlike the other fragments, this one gets the Bus through SettingsFragment's own injector
   * rather than BaseFragment's.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    SettingsFragment_MembersInjector.injectShowManager(instance, showManagerProvider.get());
    SettingsFragment_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    SettingsFragment_MembersInjector.injectTrackingManager(
        instance, provideTrackingManagerProvider.get());
    SettingsFragment_MembersInjector.injectBillingManager(
        instance, billingManagerProvider.get());
    return instance;
  }

  private TraceFragment injectTraceFragment(TraceFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    TraceFragment_MembersInjector.injectTraceManager(instance, traceManagerProvider.get());
    TraceFragment_MembersInjector.injectTrackingManager(
        instance, provideTrackingManagerProvider.get());
    return instance;
  }

  /**
   * The custom views and the adapter get nothing through the BaseActivity or BaseFragment
   * injectors; each gets only the bindings its own injector lists.
   */
  private RemoteView injectRemoteView(RemoteView instance) {
    RemoteView_MembersInjector.injectShowManager(instance, showManagerProvider.get());
    return instance;
  }

  private DevicesView injectDevicesView(DevicesView instance) {
    DevicesView_MembersInjector.injectDeviceDetector(instance, provideDeviceDetectorProvider.get());
    return instance;
  }

  private ShowsView injectShowsView(ShowsView instance) {
    ShowsView_MembersInjector.injectBus(instance, provideBusProvider.get());
    ShowsView_MembersInjector.injectBillingManager(instance, billingManagerProvider.get());
    return instance;
  }

  /**
   * Picasso is injected only here, so its provider stays unused until the first ShowAdapter is
   * injected, and the Picasso instance is first built then.
   */
  private ShowAdapter injectShowAdapter(ShowAdapter instance) {
    ShowAdapter_MembersInjector.injectTrackingManager(
        instance, provideTrackingManagerProvider.get());
    ShowAdapter_MembersInjector.injectShowManager(instance, showManagerProvider.get());
    ShowAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  /**
   * Collects the module instances before construction; appModule is required and firebaseModule is
   * optional.
   */
  public static final class Builder {
    private AppModule appModule;

    private FirebaseModule firebaseModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when no AppModule was set, since the Context binding
     * cannot exist without it. A missing FirebaseModule is replaced by a fresh default, which
     * works because it has a no-argument constructor.
     */
    public QuickwatchComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      return new DaggerQuickwatchComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException at once, so build's later null check only
      // catches the case where appModule was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder productionModule(ProductionModule productionModule) {
      // ProductionModule's provides methods are static, so the component never needs this
      // instance. It is still null-checked, so a null argument fails the same way as with the
      // other setters.
      Preconditions.checkNotNull(productionModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // Calling this more than once keeps only the last module; a null argument throws
      // NullPointerException.
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }
  }
}
