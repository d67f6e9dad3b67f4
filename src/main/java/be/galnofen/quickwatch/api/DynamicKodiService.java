/*
 * Implements KodiService by forwarding every call to a Retrofit-generated delegate held in
 * mService. The delegate is rebuilt whenever a DeviceChangedEvent arrives on the Otto bus, using
 * the device currently selected in DeviceManager. An event must be handled while a device is
 * selected before any call is forwarded, because mService starts out null. If no device is
 * selected when an event arrives, the previous delegate stays in use.
 */
package be.galnofen.quickwatch.api;

import be.galnofen.quickwatch.api.model.request.GetEpisodesRequest;
import be.galnofen.quickwatch.api.model.request.GetTvShowsRequest;
import be.galnofen.quickwatch.api.model.request.GetVersionRequest;
import be.galnofen.quickwatch.api.model.request.OpenPlayerRequest;
import be.galnofen.quickwatch.api.model.request.SetEpisodeDetailsRequest;
import be.galnofen.quickwatch.api.model.request.SimplePlayerRequest;
import be.galnofen.quickwatch.api.model.request.SimpleRequest;
import be.galnofen.quickwatch.api.model.response.GetEpisodesResponse;
import be.galnofen.quickwatch.api.model.response.GetTvShowsResponse;
import be.galnofen.quickwatch.api.model.response.GetVersionResponse;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.event.DeviceChangedEvent;
import be.galnofen.quickwatch.device.model.Device;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class DynamicKodiService implements KodiService {

    /**
     * Replaced on each handled device change and read at call time, so later calls go to the
     * newest device.
     */
    private KodiService mService;

    /**
     * Base client; each rebuild derives a per-device client from it through newBuilder and adds
     * the auth interceptor, so the base client itself is never modified.
     */
    private final OkHttpClient okHttpClient;

    private final Converter.Factory converterFactory;

    private final DeviceManager deviceManager;

    public DynamicKodiService(final Bus ottoBus,
                              final OkHttpClient okHttpClient,
                              final Converter.Factory converterFactory,
                              final DeviceManager deviceManager) {
        this.okHttpClient = okHttpClient;

        this.converterFactory = converterFactory;

        this.deviceManager = deviceManager;

        // Registering here lets Otto deliver DeviceChangedEvent to onEnvironmentChanged; until
        // then mService is never set.
        ottoBus.register(this);
    }

    @Subscribe
    public void onEnvironmentChanged(final DeviceChangedEvent changedEvent) {
        // The device is read from DeviceManager, not from the event, so the event only acts as a
        // trigger.
        final Device device = deviceManager.getSelected();
        if (device != null) {
            final String baseUrl = "http://" + device.host + ":" + device.port;
            // A fresh Retrofit per change, sharing one OkHttpClient and converter; the Rx adapter
            // makes each call return an Observable. Every call sends the device's credentials.
            mService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Authorization", Credentials.basic(device.userid, device.password, StandardCharsets.UTF_8)).build())).build())
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(KodiService.class);
        }
    }

    @Override
    public Observable<GetTvShowsResponse> getTvShows(final GetTvShowsRequest request) {
        // Each method below delegates unchanged; an Observable already returned keeps using the
        // delegate that was current when the call was made.
        return mService.getTvShows(request);
    }

    @Override
    public Observable<List<GetEpisodesResponse>> getEpisodes(final List<GetEpisodesRequest> request) {
        return mService.getEpisodes(request);
    }

    @Override
    public Observable<Void> openPlayer(final OpenPlayerRequest openPlayerRequest) {
        return mService.openPlayer(openPlayerRequest);
    }

    @Override
    public Observable<Void> setEpisodeDetails(final SetEpisodeDetailsRequest episodeDetailsRequest) {
        return mService.setEpisodeDetails(episodeDetailsRequest);
    }

    @Override
    public Observable<GetVersionResponse> getVersion(final GetVersionRequest request) {
        return mService.getVersion(request);
    }

    @Override
    public Observable<Void> doSimpleRequest(final SimpleRequest request) {
        return mService.doSimpleRequest(request);
    }

    @Override
    public Observable<Void> doSimplePlayerRequest(final SimplePlayerRequest request) {
        return mService.doSimplePlayerRequest(request);
    }
}
