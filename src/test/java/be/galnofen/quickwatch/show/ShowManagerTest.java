/*
 * Tests ShowManager against an in-memory KodiService whose batch episode call answers in reverse
 * order. A result can therefore reach the right show only through its response id. The shows call
 * returns five shows, one of them fully seen, and counts its calls in showRequests. The episodes
 * call builds one next episode per request from a fixed table. Ordering is checked both on server
 * data and on hand-built shows. A load on resume is checked against the cache timestamp kept in
 * the disk_cache preferences.
 */
package be.galnofen.quickwatch.show;

import android.content.Context;

import be.galnofen.quickwatch.api.KodiService;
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
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.tracking.FirebaseTrackingManager;
import be.galnofen.quickwatch.util.DiskCache;
import be.galnofen.quickwatch.util.rx.EmptyObserver;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the shows screen rests on, against a Kodi that answers a batch out of order.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowManagerTest {

    private final Gson gson = new Gson();
    /**
     * Lets the cache test tell whether the server was asked. It is atomic because the later load
     * may call from another thread.
     */
    private final AtomicInteger showRequests = new AtomicInteger();
    /**
     * Shared by the manager and the tests, so a value written here is what the manager reads.
     */
    private final DiskCache diskCache = new DiskCache(RuntimeEnvironment.getApplication(), gson);

    /** tvshowid 1-4; 9 has every episode seen. Each next episode is "season:episode:lastplayed". */
    private final KodiService kodi = new KodiService() {
        @Override
        public Observable<GetTvShowsResponse> getTvShows(GetTvShowsRequest body) {
            showRequests.incrementAndGet();
            // Show 9 has 3 of 3 episodes watched. The episode table has only four entries, so a
            // request for it would index past the end and throw; the manager must never ask for
            // it.
            return Observable.just(gson.fromJson("{result:{tvshows:["
                    + "{tvshowid:1,title:'A',episode:4,watchedepisodes:1,art:{}},"
                    + "{tvshowid:2,title:'B',episode:4,watchedepisodes:2,art:{}},"
                    + "{tvshowid:9,title:'Done',episode:3,watchedepisodes:3,art:{}},"
                    + "{tvshowid:3,title:'C',episode:4,watchedepisodes:3,art:{}},"
                    + "{tvshowid:4,title:'D',episode:4,watchedepisodes:0,art:{}}]}}", GetTvShowsResponse.class));
        }

        @Override
        public Observable<List<GetEpisodesResponse>> getEpisodes(List<GetEpisodesRequest> requests) {
            // Indexed by tvshowid - 1, so shows 1 to 4 use entries 0 to 3. Each entry splits into
            // season, episode and lastplayed. The limit 3 keeps an empty lastplayed as a third
            // part: "2:1:" gives "2", "1" and "".
            String[] next = {"1:3:", "1:1:2026-12-01", "2:1:", "1:1:"};
            List<GetEpisodesResponse> responses = new ArrayList<>();
            for (GetEpisodesRequest request : requests) {
                String[] episode = next[request.params.tvshowid - 1].split(":", 3);
                // Each response id is its position in request order, and the episode id is
                // tvshowid × 10. For example, show 3 gets episodeid 30, season 2, episode 1. Every
                // episode has a resume position of 12.7.
                responses.add(gson.fromJson("{id:" + responses.size() + ",result:{episodes:[{episodeid:"
                        + request.params.tvshowid * 10 + ",season:" + episode[0] + ",episode:" + episode[1]
                        + ",lastplayed:'" + episode[2] + "',title:'t',resume:{position:12.7}}]}}", GetEpisodesResponse.class));
            }
            // Reversing the list makes the response to the first request arrive last, so matching
            // by position would give each show another show's episode.
            Collections.reverse(responses);
            return Observable.just(responses);
        }

        @Override
        public Observable<Void> openPlayer(OpenPlayerRequest body) {
            return null;
        }

        @Override
        public Observable<Void> setEpisodeDetails(SetEpisodeDetailsRequest body) {
            return null;
        }

        @Override
        public Observable<GetVersionResponse> getVersion(GetVersionRequest body) {
            return null;
        }

        @Override
        public Observable<Void> doSimpleRequest(SimpleRequest body) {
            return null;
        }

        @Override
        public Observable<Void> doSimplePlayerRequest(SimplePlayerRequest body) {
            return null;
        }
    };

    /**
     * A Bus with ThreadEnforcer.ANY accepts posts from any thread, not only the main one.
     */
    private ShowManager showManager() {
        Context context = RuntimeEnvironment.getApplication();
        return new ShowManager(new Bus(ThreadEnforcer.ANY), kodi,
                new FirebaseTrackingManager(FirebaseAnalytics.getInstance(context)), diskCache);
    }

    /**
     * Writes each show as title, type, episode id, episode label and position, ending with ';'.
     * One string comparison then checks both the order and every field.
     */
    private static String describe(List<Show> shows) {
        StringBuilder text = new StringBuilder();
        for (Show show : shows) {
            text.append(show.showTitle).append(' ').append(show.type).append(' ').append(show.episodeid).append(' ')
                    .append(show.getEpisodeLabel()).append(' ').append(show.position).append(';');
        }
        return text.toString();
    }

    @Test
    public void typesEachShowByTheEpisodeOfItsOwnResponseId() {
        List<Show> shows = Observable.merge(showManager().getShowsFromServer()).toSortedList().toBlocking().single();
        // The position 12.7 appears as 12 and show 9 is absent. B, the only show with a
        // lastplayed, gets type 4. A at S01E03 gets 3, C at S02E01 gets 2, and D, with nothing
        // watched, gets 1.
        assertEquals("B 4 20 S01E01 12;A 3 10 S01E03 12;C 2 30 S02E01 12;D 1 40 S01E01 12;", describe(shows));
    }

    @Test
    public void anIgnoredShowIsIgnoredEvenWhenStarted() {
        // Marking show 2 ignored turns B's type to 5 while it keeps its episode, so it sorts first
        // even though it has been started.
        diskCache.write(Set.of(2), "KEY_IGNORED");
        List<Show> shows = Observable.merge(showManager().getShowsFromServer()).toSortedList().toBlocking().single();
        assertTrue(describe(shows).startsWith("B 5 20 S01E01 12;"));
    }

    @Test
    public void showsSortByTypeThenShareSeenThenSizeThenTitle() {
        List<Show> shows = new ArrayList<>();
        // Each spec is title, type, share seen and total episodes. Type 5 comes first and type 1
        // last. Among type 3, d at 0.9 seen comes before the 0.5 shows. Of those, c with 9
        // episodes leads a and b with 4, and a and b tie on all three and fall back to title.
        String[] specs = {"b 3 0.5 4", "a 3 0.5 4", "c 3 0.5 9", "d 3 0.9 1", "e 5 0 1", "f 1 1 1"};
        for (String spec : specs) {
            String[] parts = spec.split(" ");
            Show show = new Show(shows.size());
            show.showTitle = parts[0];
            show.type = Integer.parseInt(parts[1]);
            show.percentageSeen = Float.parseFloat(parts[2]);
            show.totalEpisodes = Integer.parseInt(parts[3]);
            shows.add(show);
        }
        Collections.sort(shows);
        List<String> order = new ArrayList<>();
        shows.forEach(show -> order.add(show.showTitle));
        assertEquals(Arrays.asList("e", "d", "c", "a", "b", "f"), order);
    }

    /** A load on resume skips the server while the cached shows are under an hour old. */
    @Test
    public void aLoadSkipsTheServerOnlyWhileTheCacheIsFresh() throws Exception {
        ShowManager showManager = showManager();
        // Writing the shows just before the load makes the cache fresh, so this load must not call
        // getTvShows.
        diskCache.write(new ArrayList<Show>(), "KEY_SHOWS");
        showManager.loadFromServer(false, new EmptyObserver<>());
        assertEquals(0, showRequests.get());

        // Moving the stored timestamp back 61 minutes puts it one minute past the hour limit, so
        // the next load goes to the server. commit writes it before the load reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("disk_cache", Context.MODE_PRIVATE).edit()
                .putLong("KEY_SHOWS_KEY_TIMESTAMP", System.currentTimeMillis() - 61 * 60 * 1000).commit();
        showManager.loadFromServer(false, new EmptyObserver<>());
        // Polls for at most 100 × 20 ms = 2 s and stops as soon as a call is counted, since the
        // request may be made after loadFromServer returns.
        for (int i = 0; i < 100 && showRequests.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, showRequests.get());
    }
}
