/*
 * Drives SetupActivity under Robolectric against services announced through NetworkShadow and the
 * Harness's Kodi server. It covers discovery, the delayed progress views, saving a picked device,
 * the credential prompt and a device that does not answer. Each test announces its services before
 * building the activity, so the first scan already sees them. It then waits on the list's text
 * rather than on a fixed delay. saved() reads the selection back through a new DeviceManager over
 * a new DiskCache, so what it returns cannot come from the activity's own instance.
 */
package be.galnofen.quickwatch.device.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.model.Device;
import be.galnofen.quickwatch.ui.MainActivity;
import be.galnofen.quickwatch.ui.SetupActivity;
import be.galnofen.quickwatch.util.DiskCache;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.NetworkShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetupTest extends Harness {

    /**
     * The row label for the announced Kodi: the service name, " @ ", then the host. The other
     * tests build their expected labels in the same form.
     */
    private static final String KODI = "Kodi (stand-in) @ 127.0.0.1";

    /**
     * Announces the Kodi on the Harness server's port before the activity starts. It then waits
     * until that row is listed, so callers can tap it straight away.
     */
    private SetupActivity setupWithKodi() throws Exception {
        NetworkShadow.announce("Kodi (stand-in)", "127.0.0.1", kodi.port());
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        await(() -> texts(setup).contains(KODI));
        return setup;
    }

    /**
     * A fresh DeviceManager with its own Bus, reading from the app's disk cache, returns whatever
     * selection setup left behind.
     */
    private static Device saved() {
        return new DeviceManager(new Bus(), new DiskCache(app(), new Gson())).getSelected();
    }

    /** the Kodi and XBMC services are listed with their icons; a lost one leaves the list. */
    @Test
    public void listsTheKodiAndXbmcServicesThatTheScanFinds() throws Exception {
        // A printer is announced on the same port, but the icon map asserted below has only two
        // entries, so a service that is neither Kodi nor XBMC must not get a row.
        NetworkShadow.announce("Den XBMC", "127.0.0.1", kodi.port());
        NetworkShadow.announce("Printer", "127.0.0.1", kodi.port());
        SetupActivity setup = setupWithKodi();
        // The helper only waited for the Kodi row, so the XBMC row needs its own wait.
        await(() -> texts(setup).contains("Den XBMC @ 127.0.0.1"));

        Map<String, Integer> icons = new HashMap<>();
        RecyclerView list = setup.findViewById(R.id.recycler_view);
        // Maps each visible row's label to the drawable resource its icon was created from. Two
        // rows with the same label would collapse into one entry and fail the check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.icon);
            icons.put(((TextView) row.findViewById(R.id.label)).getText().toString(),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Map.of(KODI, R.drawable.logo_kodi, "Den XBMC @ 127.0.0.1", R.drawable.logo_xbmc), icons);

        // Withdrawing a service must remove only its own row; the Kodi row stays.
        NetworkShadow.withdraw("Den XBMC");
        await(() -> !texts(setup).contains("Den XBMC @ 127.0.0.1"));
        assertTrue(texts(setup).contains(KODI));
    }

    /** each drawn frame moves Robolectric's clock on a little, so the checks keep a wide margin. */
    @Test
    public void showsTheSpinnerAfterTwoSecondsAndTheSecondProgressAfterSix() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        View progress = setup.findViewById(android.R.id.progress);
        View secondary = setup.findViewById(android.R.id.secondaryProgress);
        // The clock advances to 1.5 s, then 2.5 s, then 6.5 s. At 1.5 s neither view shows, at 2.5
        // s only the spinner does, and at 6.5 s both do. Each check sits at least half a second
        // from the 2 s and 6 s thresholds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, secondary.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, secondary.getVisibility());
    }

    /** a reachable device is saved, setup closes and a later start goes to the shows. */
    @Test
    public void pickingAReachableDeviceSavesItAndClosesSetup() throws Exception {
        SetupActivity setup = setupWithKodi();
        // The finish and the saved device are asserted right after the tap, with no wait, so both
        // must already hold when tap returns.
        tap(setup.getWindow().getDecorView(), KODI);
        assertTrue(setup.isFinishing());
        assertEquals(kodiDevice(), saved());

        // A new MainActivity starts no other activity and adds the shows fragment, which shows
        // that a later start uses the saved device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TAG_SHOWS"));
    }

    /** a 401 asks for credentials until they are right; the app's calls then carry them. */
    @Test
    public void aPasswordProtectedDeviceAsksForCredentials() throws Exception {
        // From here the server answers 401 until these credentials are sent.
        kodi.setCredentials("kodi", "secret");
        SetupActivity setup = setupWithKodi();
        tap(setup.getWindow().getDecorView(), KODI);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView userid = first.findViewById(R.id.userid);
        TextView password = first.findViewById(R.id.password);
        // Both fields open prefilled with "kodi", so the test types over the password.
        assertEquals("kodi", userid.getText().toString());
        assertEquals("kodi", password.getText().toString());

        password.setText("wrong");
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong password brings up a new dialog instead of closing the old one. The wait
        // compares the latest dialog with the first by identity.
        await(() -> ShadowDialog.getLatestDialog() != first);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) second.findViewById(R.id.password)).setText(" secret ");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(setup::isFinishing);
        assertEquals("secret", saved().password);

        // Clearing the log means the 401 check below sees only the calls made by the new
        // MainActivity, not the failed attempt during setup.
        kodi.log().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Once the episodes call is logged, the app's start-up calls have gone through, and no
        // logged line may mention 401.
        await(() -> kodi.log().stream().anyMatch(line -> line.startsWith("VideoLibrary.GetEpisodes")));
        assertFalse(kodi.log().toString().contains("401"));
    }

    /**
     * A device that does not answer shows the error dialog and keeps setup open.
     */
    @Test
    public void aDeviceThatDoesNotAnswerShowsTheOopsDialog() throws Exception {
        // Binding port 0 gets a free port from the system. Closing the socket at once leaves a
        // port that nothing listens on, so a connection to it is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        NetworkShadow.announce("Attic Kodi", "127.0.0.1", closed);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        await(() -> texts(setup).contains("Attic Kodi @ 127.0.0.1"));
        tap(setup.getWindow().getDecorView(), "Attic Kodi @ 127.0.0.1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is found by its text, the unknown-error status string.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(setup.getString(R.string.status_error_unknown)));
        assertFalse(setup.isFinishing());
    }
}
