/*
 * Checks the app's first launch under Robolectric: without a device set, MainActivity sends the
 * user to SetupActivity, and once setup is backed out of, main finishes as it comes back. A second
 * test sets a device and checks that each activity binds its views.
 */
package be.galnofen.quickwatch.ui;

import android.content.Intent;
import android.support.v7.app.ActionBar;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.settings.ui.SettingsActivity;
import be.galnofen.quickwatch.trace.ui.TraceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstStartTest extends Harness {

    /** a new user gets setup without up; backing out of it with no device ends the app. */
    @Test
    public void firstStartOpensSetupAndBackingOutEndsTheApp() {
        // setup() takes main through create, start and resume; Robolectric only records the
        // activity main starts, so setup is read from the shadow rather than running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        // Pausing and stopping main acts out setup covering it, so that restart and resume can
        // later replay the return to main.
        main.pause().stop();

        ActivityController<SetupActivity> setup = Robolectric.buildActivity(SetupActivity.class, started).setup();
        // The mask keeps only the home-as-up bit, so zero means setup shows no up arrow.
        assertEquals(0, setup.get().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        setup.get().onBackPressed();
        assertTrue(setup.get().isFinishing());

        // main is checked for finishing only after it comes back through restart and resume, the
        // path Android takes when setup is left.
        main.restart().resume();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void eachActivityOpensWithItsLayoutBound() {
        app().setDeviceForTesting(kodiDevice());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.drawerLayout);
        assertNotNull(main.rightDrawer);
        assertNotNull(main.toolbar);
        assertNull(shadowOf(main).getNextStartedActivity());

        assertNotNull(Robolectric.buildActivity(SetupActivity.class).setup().get().devicesView);

        Intent page = new Intent().putExtra("EXTRA_TITLE", "About").putExtra("EXTRA_RESOURCE", R.raw.about);
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertNotNull(html.webView);
        assertNotNull(html.toolbar);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.settings), String.valueOf(settings.getSupportActionBar().getTitle()));

        TraceActivity trace = Robolectric.buildActivity(TraceActivity.class).setup().get();
        assertNull(trace.getSupportActionBar());
        assertFalse(texts(trace).isEmpty());
    }
}
