package be.galnofen.quickwatch;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.model.Device;
import be.galnofen.quickwatch.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.KodiServer;
import standin.NetworkShadow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Robolectric starts it (its Application and component) against a Kodi stand-in
 * on a free loopback port, on a screen tall enough for every list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public abstract class Harness {

    /**
     * A fresh server starts before each test, and kodiDevice points at its port.
     */
    protected KodiServer kodi;
    /**
     * Only startMain sets this field, so stop pauses an activity only when a test opened one.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startKodi() throws Exception {
        // Port 0 asks for any free port; the real one is read back with kodi.port().
        kodi = KodiServer.start(0);
    }

    /** Pausing the shows screen ends its pings; the network forgets this test's services. */
    @After
    public void stop() {
        if (main != null) {
            main.pause();
        }
        kodi.stop();
        NetworkShadow.reset();
    }

    protected static QuickwatchApp app() {
        return (QuickwatchApp) RuntimeEnvironment.getApplication();
    }

    protected Device kodiDevice() {
        Device device = new Device("Kodi (stand-in)", "127.0.0.1", kodi.port());
        device.status = Device.STATUS_OK;
        return device;
    }

    /** MainActivity with the Kodi stand-in picked, once its shows are loaded. */
    protected ActivityController<MainActivity> startMain() {
        // The device must be set before the activity is built, because setup() runs the activity's
        // lifecycle up to resume at once.
        app().setDeviceForTesting(kodiDevice());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.swipe_refresh);
        // This waits for the first load to finish, then idles 500 ms more so that work posted when
        // the refresh ends can also run.
        await(() -> !refresh.isRefreshing());
        idle(500);
        return main;
    }

    /** Lets the main looper and the background threads run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // 300 tries of 50 ms each allow about 15 seconds before the test fails. The condition is
        // checked before each idle, so a condition that is already true returns at once.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(50);
        }
        fail("timed out");
    }

    protected static void idle(long millis) {
        // Time moves in 25 ms steps: idle(50) makes two steps, and idle(60) makes three, since
        // done goes 0, 25, 50 and stops at 75.
        for (long done = 0; done < millis; done += 25) {
            try {
                // The real sleep gives other threads time to run and post to the main looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // This advances the main looper's clock by 25 ms and runs the tasks that are due by
            // then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The texts of the views that are not hidden, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden group hides all its children, so nothing below it is collected. GONE and
        // INVISIBLE both count as hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // Buttons are TextViews, so their labels are collected as well.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the first view showing this text: its nearest clickable parent, or its list row. */
    protected static void tap(View root, String text) {
        // Walks from the matched view up through its parents, and the first clickable one gets the
        // click.
        for (View view = find(root, text); view != null; view = (View) view.getParent()) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            // An AdapterView row gets its click from the list rather than from the row.
            // performItemClick passes the row's position and id, so the list's item listener runs.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // This is reached when no visible view shows exactly this text.
        fail("nothing to tap: " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly, case included. The search is depth first, so the first
        // match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the Firebase Analytics stand-in has logged. */
    protected static List<String> tracked() {
        List<String> lines = new ArrayList<>();
        // Only each entry's message text is kept, in the order it was logged.
        ShadowLog.getLogsForTag("FirebaseAnalytics").forEach(item -> lines.add(item.msg));
        return lines;
    }
}
