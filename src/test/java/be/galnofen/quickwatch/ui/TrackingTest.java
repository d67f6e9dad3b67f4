/*
 * Starts the main screen, taps Harbour Lights and presses the remote's menu button, then checks
 * that collection, screen, play and button events were all tracked, printing the whole tracked
 * list if any is missing.
 */
package be.galnofen.quickwatch.ui;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** screens, events with their show and remote buttons reach the analytics stand-in. */
public class TrackingTest extends Harness {

    @Test
    public void screensEventsAndButtonsAreTracked() {
        MainActivity main = startMain().get();
        tap(main.getWindow().getDecorView(), "Harbour Lights");
        main.findViewById(R.id.remote_menu).performClick();
        assertTrue(tracked().toString(), tracked().containsAll(Arrays.asList("collection enabled", "screen shows",
                "event play {episode=2, season=1, show_title=Harbour Lights, type=unfinished_episode}",
                "event press_remote_button {remote_button=input_contextmenu}")));
    }
}
