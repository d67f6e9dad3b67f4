/*
 * Drives MainActivity's options menu under Robolectric: the remote drawer, whose buttons must each
 * reach the Kodi server, the About and What's new pages, and the share intent of tell a friend.
 * Menu choices are made by calling onOptionsItemSelected with a RoboMenuItem. Drawer and server
 * effects arrive later, so those checks poll with await, while started activities are read from
 * the shadow and built by hand.
 */
package be.galnofen.quickwatch.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.widget.ImageButton;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends Harness {

    /** The drawer moves on as the screen is drawn. */
    private static boolean drawn(MainActivity main) {
        // Only the drawing matters, not the 1x1 bitmap; returning true lets the call lead an &&
        // inside await, so each poll draws before it reads the drawer state.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** the remote drawer opens and closes, and each button sends its command. */
    @Test
    public void theRemoteSendsEachCommand() {
        MainActivity main = startMain().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_remote));
        await(() -> drawn(main) && main.drawerLayout.isDrawerOpen(GravityCompat.END));

        // The buttons and the commands below pair one for one in order, with menu matching
        // Input.ContextMenu, though only each command's presence in the log is checked.
        int[] buttons = {R.id.remote_up, R.id.remote_down, R.id.remote_left, R.id.remote_right, R.id.remote_select,
                R.id.remote_back, R.id.remote_home, R.id.remote_info, R.id.remote_menu, R.id.remote_play_pause,
                R.id.remote_stop, R.id.scan_lib, R.id.clean_lib};
        for (int button : buttons) {
            main.findViewById(button).performClick();
            idle(50);
        }
        for (String command : Arrays.asList("Input.Up {}", "Input.Down {}", "Input.Left {}", "Input.Right {}",
                "Input.Select {}", "Input.Back {}", "Input.Home {}", "Input.Info {}", "Input.ContextMenu {}",
                "Player.PlayPause {\"playerid\":1}", "Player.Stop {\"playerid\":1}", "VideoLibrary.Scan {}", "VideoLibrary.Clean {}")) {
            // Each string is a method and its params as KodiServer prints them, so PlayPause and
            // Stop must name playerid 1.
            await(() -> kodi.log().contains(command));
        }
        // clean_lib was pressed last, so its started message must be among the screen's texts.
        assertTrue(texts(main).contains(main.getString(R.string.library_clean_started)));

        // With the drawer open, back closes it instead of finishing main, as the two checks after
        // it show.
        main.onBackPressed();
        await(() -> drawn(main) && !main.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertFalse(main.isFinishing());
        assertTrue(tracked().containsAll(Arrays.asList("event show_remote {}", "event hide_remote {}",
                "event press_remote_button {remote_button=input_up}", "event press_remote_button {remote_button=player_playpause}")));
    }

    /** About and What's new show their page under the given title; the close icon leaves. */
    @Test
    public void aboutAndWhatsNewShowTheirPage() {
        MainActivity main = startMain().get();
        for (int item : new int[]{R.id.action_about, R.id.action_whats_new}) {
            main.onOptionsItemSelected(new RoboMenuItem(item));
            // Robolectric records the About or What's new intent without starting it, so the page
            // is built from that intent here.
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            String title = item == R.id.action_about ? "Quickwatch 2.3.1 (build 172991947)" : "What's new";
            assertEquals(title, html.getSupportActionBar().getTitle());
            assertTrue(shadowOf(html.webView).getLastLoadDataWithBaseURL().data.contains(item == R.id.action_about ? "finds the Kodi" : "<h2>What's new</h2>"));
            // Every ImageButton in the toolbar is clicked, the close icon among them, after which
            // the page must be finishing.
            for (int i = 0; i < html.toolbar.getChildCount(); i++) {
                if (html.toolbar.getChildAt(i) instanceof ImageButton) {
                    html.toolbar.getChildAt(i).performClick();
                }
            }
            assertTrue(html.isFinishing());
        }
    }

    /** tell a friend shares a text and is tracked. */
    @Test
    public void tellAFriendSharesAText() {
        MainActivity main = startMain().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_tell_fiend));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.tell_friend_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.tell_friend_text), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(tracked().contains("event tell_friend {}"));
    }
}
