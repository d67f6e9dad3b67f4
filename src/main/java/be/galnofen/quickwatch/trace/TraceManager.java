/*
 * Runs a connection test against the selected device and reports each step as a TraceProgressEvent
 * line on the bus. traceConnection first posts two header lines on the caller's thread. It then
 * requests the API version, posts it, and fetches the shows through ShowManager as one sorted
 * list, with the whole chain subscribed on the io scheduler. On completion it posts a success
 * line. On error it posts the message, plus the HTTP status and body for an HttpException, and
 * then a failure line.
 */
package be.galnofen.quickwatch.trace;

import android.content.Context;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.api.model.request.GetVersionRequest;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.model.Device;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.trace.event.TraceProgressEvent;

import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

@Singleton
public class TraceManager {

    private final Context context;
    private final KodiService service;
    private final DeviceManager deviceManager;
    private final Bus bus;
    private final ShowManager showManager;

    @Inject
    public TraceManager(Context context, KodiService service, DeviceManager deviceManager, Bus bus, ShowManager showManager) {
        this.context = context;
        this.service = service;
        this.deviceManager = deviceManager;
        this.bus = bus;
        this.showManager = showManager;
    }

    /**
     * Posts a step-by-step connection log for the selected device to the bus, which hands the lines
     * posted on the io thread to the main thread in the order they were posted. A device must be
     * selected, since its fields are read at once.
     */
    public void traceConnection() {
        final Device device = deviceManager.getSelected();

        // Posted on the caller's thread before any network work starts, so these header lines come
        // ahead of every later step.
        bus.post(new TraceProgressEvent(context.getString(R.string.about_title, "2.3.1", 172991947)));
        // Locale.US keeps the port digits ASCII. For a device named Den on host myhost with port
        // 8080, the line reads "Connecting to Den at myhost:8080…".
        bus.post(new TraceProgressEvent(String.format(Locale.US, "Connecting to %s at %s:%d…", device.name, device.host, device.port)));

        service.getVersion(new GetVersionRequest())
                .doOnNext(version -> bus.post(new TraceProgressEvent(String.format("%s is running API version %s", device.name, version))))
                .flatMap(version -> {
                    bus.post(new TraceProgressEvent("Retrieving TV shows…"));
                    // toSortedList gathers every show from the merged streams and sorts them by
                    // natural order, so Show must be Comparable. It emits a single list once all
                    // the streams complete.
                    return Observable.merge(showManager.getShowsFromServer()).toSortedList();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<Show>>() {

                    @Override
                    public void onCompleted() {
                        bus.post(new TraceProgressEvent(String.format("Connection test to %s was successful.", device.name)));
                    }

                    // The sorted list goes unused; only the success or failure of the whole chain
                    // is reported.
                    @Override
                    public void onNext(List<Show> shows) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is posted first for every error, whether it is an HTTP
                        // error or not.
                        bus.post(new TraceProgressEvent(e.getMessage()));

                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            bus.post(new TraceProgressEvent("HTTP status code = " + exception.response().code()));
                            String body;
                            // Reading the error body can fail with an I/O error, in which case
                            // that exception's message is logged in place of the body.
                            try {
                                body = exception.response().errorBody().string();
                            } catch (IOException ioException) {
                                body = ioException.getMessage();
                            }
                            bus.post(new TraceProgressEvent("HTTP response body = " + body));
                        }

                        bus.post(new TraceProgressEvent(String.format("Connection test to %s failed.", device.name)));
                    }

                });
    }

}
