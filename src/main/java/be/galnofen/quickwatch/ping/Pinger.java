/*
 * Polls the service version every 5 s, with the first request made at once, and turns each reply
 * into a Ping.
 */
package be.galnofen.quickwatch.ping;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.api.model.request.GetVersionRequest;
import be.galnofen.quickwatch.ping.model.Ping;

import hugo.weaving.DebugLog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class Pinger {

    private final KodiService kodiService;

    @Inject
    public Pinger(KodiService service) {
        kodiService = service;
    }

    @DebugLog
    public Observable<Ping> ping() {
        // onErrorReturn turns a failed request into null, so one failure never ends the interval.
        // A null reply then maps to a null Ping, and a real reply maps to a new Ping.
        return Observable.interval(0, 5, TimeUnit.SECONDS)
                .flatMap(aLong -> kodiService.getVersion(new GetVersionRequest()).onErrorReturn(throwable -> null))
                .map(getVersionResponse -> getVersionResponse == null ? null : new Ping());
    }
}
