/*
 * Singleton that holds the list of TV shows from a Kodi server, keeps it cached on disk, and sends
 * playback and remote commands. On construction it reads the ignored-show ids and the cached show
 * list from DiskCache. The list is published through a BehaviorSubject, so each new subscriber to
 * getShows gets the latest list at once. loadFromServer either completes without data while the
 * cache is fresh, or fetches, enriches and sorts the shows, then pushes the result to the subject
 * and to disk. Ignoring, un-ignoring and changing seen status each trigger a forced reload so show
 * types reflect the change.
 */
package be.galnofen.quickwatch.show;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;

import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.api.model.Episode;
import be.galnofen.quickwatch.api.model.TvShow;
import be.galnofen.quickwatch.api.model.request.GetEpisodesRequest;
import be.galnofen.quickwatch.api.model.request.GetTvShowsRequest;
import be.galnofen.quickwatch.api.model.request.OpenPlayerRequest;
import be.galnofen.quickwatch.api.model.request.SetEpisodeDetailsRequest;
import be.galnofen.quickwatch.api.model.request.SimplePlayerRequest;
import be.galnofen.quickwatch.api.model.request.SimpleRequest;
import be.galnofen.quickwatch.api.model.response.GetTvShowsResponse;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.trace.event.TraceProgressEvent;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.util.DiskCache;
import be.galnofen.quickwatch.util.rx.EmptyObserver;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Singleton
public class ShowManager {

    private static final String KEY_SHOWS = "KEY_SHOWS";
    private static final String KEY_IGNORED = "KEY_IGNORED";

    private final Bus bus;
    private final TrackingManager trackingManager;
    private final DiskCache diskCache;
    private final KodiService kodiService;

    /**
     * Starts with an empty list, so subscribers receive a value before the disk read or any server
     * load finishes.
     */
    private final BehaviorSubject<List<Show>> subject = BehaviorSubject.create(Collections.<Show>emptyList());
    /**
     * Starts empty and is replaced by whatever set the disk read emits.
     */
    private Set<Integer> ignoredShows = new TreeSet<>();
    /**
     * Prevents overlapping loads. It is set when a load starts and cleared when the internal
     * observer sees completion or an error.
     */
    private boolean isLoadingFromServer;

    @Inject
    public ShowManager(Bus bus, KodiService kodiService, TrackingManager trackingManager, DiskCache diskCache) {
        this.bus = bus;
        this.trackingManager = trackingManager;
        this.diskCache = diskCache;
        this.kodiService = kodiService;
        // If the read emits, the stored set replaces the empty one. Errors go to the
        // EmptyObserver.
        diskCache.readSet(KEY_IGNORED, new TypeToken<Set<Integer>>() {}).doOnNext(ignoredShows -> ShowManager.this.ignoredShows = ignoredShows).subscribe(new EmptyObserver<>());
        diskCache.readList(KEY_SHOWS, new TypeToken<List<Show>>() {}).doOnNext(subject::onNext).subscribe(new EmptyObserver<>());
    }

    public Observable<List<Show>> getShows() {
        return subject;
    }

    public Subscription loadFromServer(boolean force, Observer<List<Show>> observer) {
        // A fresh PublishSubject for each call fans the single result out to the caller's observer
        // and to the internal observer below.
        PublishSubject<List<Show>> subject = PublishSubject.create();
        // A call made during a running load completes the caller at once with no data and returns
        // a subscription to an empty stream, so it never waits for that load.
        if (isLoadingFromServer) {
            observer.onCompleted();
            return Observable.empty().subscribe();
        } else {
            isLoadingFromServer = true;
            subject.subscribe(observer);
            subject.subscribe(new Observer<List<Show>>() {
                @Override public void onCompleted() {
                    isLoadingFromServer = false;
                }

                @Override public void onError(Throwable e) {
                    isLoadingFromServer = false;
                }

                // Writes to the shared BehaviorSubject field, not the local subject, then persists
                // the list under KEY_SHOWS.
                @Override public void onNext(List<Show> shows) {
                    ShowManager.this.subject.onNext(shows);
                    diskCache.write(shows, KEY_SHOWS);
                }
            });

            // Unless forced, skip the server while the cached shows are at most an hour old
            if (!force && diskCache.getAgeMillis(KEY_SHOWS) <= DateUtils.HOUR_IN_MILLIS) {
                // Completing with no onNext leaves the shared list as it was, and onCompleted
                // clears isLoadingFromServer. For example, with force false a cache written 30
                // minutes ago is kept, while one written 2 hours ago leads to a fetch.
                return Observable.<List<Show>>empty().subscribe(subject);
            } else {
                // merge flattens the per-batch streams into one stream of shows, and toSortedList
                // emits them as a single sorted list, so Show must be Comparable. The work runs on
                // the io scheduler and results arrive on the main thread.
                return Observable.merge(getShowsFromServer()).toSortedList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject);
            }
        }
    }

    /**
     * Shows are fetched from the server, ended shows are dropped, and the rest become Show objects
     * grouped 40 at a time. Each group asks for its episodes in one batched call. Each request's
     * id is the show's index within its group, so a response maps back to its show in any order.
     * For example, the third show in a group has id 2, and the response with id 2 updates it. Only
     * shows that get a response are emitted.
     */
    @NonNull public Observable<Observable<Show>> getShowsFromServer() {
        return kodiService.getTvShows(new GetTvShowsRequest()).flatMap(unwrapTvShows).filter(filterEndedShows).map(createShow).buffer(40).map(shows -> {
            List<GetEpisodesRequest> requests = new ArrayList<>(shows.size());
            for (int i = 0; i < shows.size(); i++) {
                requests.add(new GetEpisodesRequest(i, shows.get(i).tvshowid));
            }
            return kodiService.getEpisodes(requests).flatMap(Observable::from).map(getEpisodesResponse -> {
                Show show = shows.get(getEpisodesResponse.id);
                // Only the first returned episode is used to fill the show's next-episode fields.
                Episode episode = getEpisodesResponse.result.episodes.get(0);
                if (episode != null) {
                    show.episodeid = episode.episodeid;
                    show.episode = episode.episode;
                    show.season = episode.season;
                    show.runtime = episode.runtime;
                    show.position = (int) episode.resume.position;
                    show.title = episode.title;
                    show.debug = show.debug + " " + episode.episodeid + " " + show.getEpisodeLabel();
                    // Reports progress on the bus to trace listeners as each episode is matched.
                    bus.post(new TraceProgressEvent("Found episode " + show.getEpisodeLabel() + " of " + show.showTitle));
                    // Ignored takes precedence over previously played. Otherwise Show.setType
                    // decides the type.
                    if (ignoredShows.contains(show.tvshowid)) {
                        show.type = Show.TYPE_IGNORED;
                    } else if (!TextUtils.isEmpty(episode.lastplayed)) {
                        show.type = Show.TYPE_UNFINISHED_EPISODE;
                    } else {
                        Show.setType(show);
                    }
                }
                return show;
            });
        });
    }

    public void setSeenStatus(Show show, boolean seen) {
        // After the server answers, a forced reload refreshes types and counts. If a load is
        // already running, that reload is skipped.
        kodiService.setEpisodeDetails(new SetEpisodeDetailsRequest(show.episodeid, seen)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(result -> loadFromServer(true, new EmptyObserver<>())).subscribe(new EmptyObserver<>());
    }

    public void ignore(Show show) {
        // The set holds each id once, so ignoring twice has no extra effect. The set is persisted,
        // then a forced reload applies TYPE_IGNORED.
        ignoredShows.add(show.tvshowid);
        diskCache.write(ignoredShows, KEY_IGNORED);
        // If a load is already in progress, this forced reload is skipped, and the ignore shows up
        // on the next load.
        loadFromServer(true, new EmptyObserver<>());
    }

    public void undoIgnore(Show show) {
        // Removing an id that is not in the set changes nothing, but the set is still written and
        // a reload still runs.
        ignoredShows.remove(show.tvshowid);
        diskCache.write(ignoredShows, KEY_IGNORED);
        loadFromServer(true, new EmptyObserver<>());
    }

    public Observable<Void> play(Show show) {
        // The flag is true only for TYPE_UNFINISHED_EPISODE, which marks episodes with a
        // lastplayed value.
        return kodiService.openPlayer(new OpenPlayerRequest(show.episodeid, show.type == Show.TYPE_UNFINISHED_EPISODE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void doSimpleRequest(String action) {
        // The button is tracked before the request is sent, so the event is recorded even if the
        // request fails.
        trackingManager.trackRemoteButton(action);
        kodiService.doSimpleRequest(new SimpleRequest(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<>());
    }

    public void doSimplePlayerRequest(String action) {
        trackingManager.trackRemoteButton(action);
        kodiService.doSimplePlayerRequest(new SimplePlayerRequest(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<>());
    }

    private final Func1<TvShow, Boolean> filterEndedShows = tvShow -> !tvShow.isEnded();

    /**
     * Turns each response's tvshows list into a stream of individual shows.
     */
    private final Func1<GetTvShowsResponse, Observable<TvShow>> unwrapTvShows = getTvShowsResponse -> Observable.from(getTvShowsResponse.result.tvshows);

    private final Func1<TvShow, Show> createShow = new Func1<TvShow, Show>() {
        private final Pattern IMAGE_PATTERN = Pattern.compile("image://(.+)/");

        @Override
        public Show call(TvShow tvShow) {
            Show show = new Show(tvShow.tvshowid);
            show.showTitle = tvShow.title;
            show.totalEpisodes = tvShow.episode;
            if (tvShow.art.banner != null) {
                Matcher m = IMAGE_PATTERN.matcher(tvShow.art.banner);
                if (m.find()) {
                    try {
                        // UTF-8 is always supported, so the catch below is not reached in
                        // practice.
                        show.banner = URLDecoder.decode(m.group(1), "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                } else {
                    show.banner = tvShow.art.banner;
                }
            }
            if (tvShow.art.poster != null) {
                Matcher m = IMAGE_PATTERN.matcher(tvShow.art.poster);
                if (m.find()) {
                    try {
                        show.poster = URLDecoder.decode(m.group(1), "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                    }
                } else {
                    show.poster = tvShow.art.poster;
                }
            }
            show.percentageSeen = tvShow.getPercentageSeen();
            return show;
        }
    };

}
