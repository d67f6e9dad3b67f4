/*
 * Runs MainActivity against the Harness's Kodi server and checks the shows screen through its tab
 * titles and the texts of each tab's page. It covers sorting into five tabs, playing, marking seen
 * or unseen, ignoring, the unreachable warning and a failed refresh. open() must run first in each
 * test, since it sets controller, main and fragment. Pages are found by the showType of the TabDef
 * in their tag, not by index, so no test depends on the order of the pager's children.
 */
package be.galnofen.quickwatch.show.ui;

import android.view.View;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.ui.MainActivity;
import be.galnofen.quickwatch.util.DiskCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import standin.KodiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShowsScreenTest extends Harness {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ShowsFragment fragment;

    private void open() {
        controller = startMain();
        main = controller.get();
        fragment = (ShowsFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_SHOWS");
    }

    /**
     * Titles as shown, counts included. A tab with no shows has no count, as "New seasons" does
     * once its only show is ignored.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(fragment.tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Only the pages the pager currently holds as children are searched; a type with no such page
     * fails the test.
     */
    private View tab(int type) {
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            View page = fragment.viewPager.getChildAt(i);
            if (((TabDef) page.getTag()).showType == type) {
                return page;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** five tabs in order with their counts, each with its shows after the ad row. */
    @Test
    public void sortsTheNextEpisodesIntoTabs() {
        open();
        // Each show card adds five texts: title, episode label, Seen, Unseen and Ignore. The
        // ignored tab holds only the ad and the empty-list text.
        assertEquals(Arrays.asList("Unfinished (1)", "New episodes (2)", "New seasons (1)", "New shows (1)", "Ignored"), titles());
        assertEquals(Arrays.asList("Ad", "Harbour Lights", "S01E02 · Low Tide", "Seen", "Unseen", "Ignore"),
                texts(tab(Show.TYPE_UNFINISHED_EPISODE)));
        assertEquals(Arrays.asList("Ad", "Night Garden", "S02E03 · Frost", "Seen", "Unseen", "Ignore",
                "Quiet Orbit", "S01E02 · Drift", "Seen", "Unseen", "Ignore"), texts(tab(Show.TYPE_NEW_EPISODE)));
        assertTrue(texts(tab(Show.TYPE_NEW_SEASON)).contains("S02E01 · Second Ascent"));
        assertTrue(texts(tab(Show.TYPE_NEW_SHOW)).contains("S01E01 · Folded"));
        assertEquals(Arrays.asList("Ad", main.getString(R.string.empty_ignored_shows)), texts(tab(Show.TYPE_IGNORED)));
    }

    @Test
    public void aViewMadeAgainHasTheFiveTabsOnce() {
        open();
        // Detaching and attaching rebuilds the fragment's view. The tab count must stay 5 rather
        // than gaining a second set.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(5, fragment.tabLayout.getTabCount());
    }

    /** a card plays its episode; only the unfinished one resumes. */
    @Test
    public void tappingACardPlaysItsEpisode() {
        open();
        tap(tab(Show.TYPE_UNFINISHED_EPISODE), "Harbour Lights");
        tap(tab(Show.TYPE_NEW_SHOW), "Paper Moons");
        // Episode 102 from the unfinished tab opens with resume true. Episode 401 from the
        // new-shows tab opens with resume false.
        await(() -> kodi.log().contains("Player.Open {\"item\":{\"episodeid\":102},\"options\":{\"resume\":true}}")
                && kodi.log().contains("Player.Open {\"item\":{\"episodeid\":401},\"options\":{\"resume\":false}}"));
    }

    /** seen moves the show on to its next episode; unseen clears the unfinished mark. */
    @Test
    public void markingSeenMovesOnToTheNextEpisode() {
        open();
        // The first "Seen" in the new-episodes tab belongs to Night Garden, so its S02E03 gives
        // way to S02E04.
        tap(tab(Show.TYPE_NEW_EPISODE), "Seen");
        await(() -> texts(tab(Show.TYPE_NEW_EPISODE)).contains("S02E04 · First Light"));

        // Unseen on the only unfinished show moves Harbour Lights to new episodes and leaves the
        // first tab without a count.
        tap(tab(Show.TYPE_UNFINISHED_EPISODE), "Unseen");
        await(() -> texts(tab(Show.TYPE_NEW_EPISODE)).contains("Harbour Lights"));
        assertEquals("Unfinished", titles().get(0));
    }

    /** ignoring moves the show to the ignored tab, for good; stopping moves it back. */
    @Test
    public void ignoringMovesTheShowToTheIgnoredTab() {
        open();
        tap(tab(Show.TYPE_NEW_SEASON), "Ignore");
        await(() -> texts(tab(Show.TYPE_IGNORED)).contains("Cold Summit"));
        // The count moves from new seasons to ignored, and the ignored show id 3 is stored under
        // KEY_IGNORED.
        assertEquals(Arrays.asList("Unfinished (1)", "New episodes (2)", "New seasons", "New shows (1)", "Ignored (1)"), titles());
        Set<Integer> saved = new DiskCache(app(), new Gson()).readSet("KEY_IGNORED", new TypeToken<Set<Integer>>() {})
                .toBlocking().single();
        assertEquals(Set.of(3), saved);

        tap(tab(Show.TYPE_IGNORED), "Stop ignoring");
        await(() -> texts(tab(Show.TYPE_NEW_SEASON)).contains("Cold Summit"));
        assertFalse(texts(tab(Show.TYPE_IGNORED)).contains("Cold Summit"));
    }

    /** the unreachable warning shows when the device stops answering and goes when it is back. */
    @Test
    public void warnsWhileTheDeviceIsUnreachable() throws Exception {
        open();
        String warning = main.getString(R.string.warning_device_unreachable, kodiDevice().getLabel());
        int port = kodi.port();
        // The server restarts on the same port, because the selected device points at that port.
        kodi.stop();
        await(() -> texts(main).contains(warning));
        kodi = KodiServer.start(port);
        await(() -> !texts(main).contains(warning));

        kodi.stop();
        await(() -> texts(main).contains(warning));
        // The second restart happens while the activity is paused, so the warning must clear after
        // resume.
        controller.pause();
        kodi = KodiServer.start(port);
        controller.resume();
        await(() -> !texts(main).contains(warning));
    }

    @Test
    public void aFailedRefreshOffersRetry() {
        open();
        kodi.stop();
        // Calling onOptionsItemSelected directly with the refresh id starts a refresh against the
        // stopped server.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        await(() -> texts(main).contains(main.getString(R.string.data_failed)));
        assertTrue(texts(main).contains(main.getString(R.string.retry)));
    }
}
