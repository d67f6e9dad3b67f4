/*
 * Runs TraceActivity for the Harness device and checks its connection log for a server that
 * answers, one that requires credentials, and one that is stopped. trace() waits for a line naming
 * the device's connection test, which appears in both the success and the failure endings. It then
 * splits the log on newlines.
 */
package be.galnofen.quickwatch.trace.ui;

import be.galnofen.quickwatch.Harness;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** the connection test shows its lines as they come. */
public class TraceTest extends Harness {

    private List<String> trace() {
        app().setDeviceForTesting(kodiDevice());
        TraceActivity activity = Robolectric.buildActivity(TraceActivity.class).setup().get();
        TraceFragment fragment = (TraceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The wait uses a phrase found in both the "successful" and the "failed" closing lines.
        await(() -> fragment.logView.getText().toString().contains("Connection test to Kodi (stand-in)"));
        return Arrays.asList(fragment.logView.getText().toString().split("\n"));
    }

    @Test
    public void aReachableDeviceTracesToSuccess() {
        // Each show's next episode is logged in turn, between the shows request and the closing
        // line.
        assertEquals(Arrays.asList("Quickwatch 2.3.1 (build 172991947)",
                "Connecting to Kodi (stand-in) at 127.0.0.1:" + kodi.port() + "…",
                "Kodi (stand-in) is running API version 12.4.0",
                "Retrieving TV shows…",
                "Found episode S01E02 of Harbour Lights",
                "Found episode S02E03 of Night Garden",
                "Found episode S02E01 of Cold Summit",
                "Found episode S01E01 of Paper Moons",
                "Found episode S01E02 of Quiet Orbit",
                "Connection test to Kodi (stand-in) was successful."), trace());
    }

    @Test
    public void aRefusingDeviceTracesTheHttpError() {
        kodi.setCredentials("kodi", "secret");
        // subList(2, 6) skips the two opening lines and takes the 401 details and the failure
        // line.
        assertEquals(Arrays.asList("HTTP 401 Unauthorized",
                "HTTP status code = 401",
                "HTTP response body = 401 Unauthorized",
                "Connection test to Kodi (stand-in) failed."), trace().subList(2, 6));
    }

    @Test
    public void aStoppedDeviceTracesTheFailure() {
        kodi.stop();
        List<String> lines = trace();
        // After the two opening lines, only the connect error and the failure line follow.
        assertEquals(Arrays.asList("Failed to connect to /127.0.0.1:" + kodi.port(),
                "Connection test to Kodi (stand-in) failed."), lines.subList(2, lines.size()));
    }
}
