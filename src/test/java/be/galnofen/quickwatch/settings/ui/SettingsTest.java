/*
 * Checks SettingsActivity: the device item, the remove-ads item before and after a purchase, and
 * what that purchase does to the shows list in MainActivity. Purchases go straight into
 * onActivityResult with the billing request code and a JSON record built from PURCHASE. The
 * activity is paused around each call, and the item is checked after resume. Analytics events are
 * read back through the Harness's tracked() list.
 */
package be.galnofen.quickwatch.settings.ui;

import android.content.Intent;
import android.preference.Preference;

import be.galnofen.quickwatch.Harness;
import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.show.ui.ShowsFragment;
import be.galnofen.quickwatch.ui.MainActivity;
import be.galnofen.quickwatch.ui.SetupActivity;
import be.galnofen.quickwatch.util.BillingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends Harness {

    /**
     * A purchase record with the product id left as %s; each use fills in the product being
     * bought.
     */
    private static final String PURCHASE =
            "{packageName:'be.galnofen.quickwatch',productId:'%s',developerPayload:'DEVELOPER_PAYLOAD_PLACEHOLDER'}";

    /**
     * Reads a preference by key from the SettingsFragment in the content container. The cast fails
     * if another fragment sits there.
     */
    private static Preference preference(SettingsActivity settings, String key) {
        return ((SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content)).findPreference(key);
    }

    /** the device item shows the device and opens setup with up; unpaid, nothing is bought. */
    @Test
    public void settingsShowTheDeviceAndOpenSetup() {
        // The device is set before the activity is built, so the device row can show its label.
        app().setDeviceForTesting(kodiDevice());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(texts(settings).contains(kodiDevice().getLabel()));

        // Tapping the device row must start SetupActivity with EXTRA_SHOW_UP set to true.
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.device));
        Intent setup = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.getBooleanExtra("EXTRA_SHOW_UP", false));

        // Without payment, tapping remove ads starts no activity and tracks no begin_checkout
        // event.
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.remove_ads));
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(tracked().contains("event begin_checkout {}"));
    }

    /** a purchase of remove_ads removes the ad rows and turns the settings item off. */
    @Test
    public void aPurchaseRemovesTheAds() {
        ActivityController<MainActivity> main = startMain();
        ShowsFragment shows = (ShowsFragment) main.get().getSupportFragmentManager().findFragmentByTag("TAG_SHOWS");
        // Before any purchase the ad is the sixth text of the shows view. The last check expects
        // no "Ad" anywhere.
        assertEquals("Ad", texts(shows.getView()).get(5));
        // Main is paused and stopped so it can be restarted and resumed at the end, as on coming
        // back from settings.
        main.pause().stop();

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        Preference ads = preference(settings.get(), "ads");
        settings.pause();
        // This first result is for another product and carries result code 0 rather than -1. It
        // must leave the item titled remove ads and enabled.
        settings.get().onActivityResult(BillingManager.REQUEST_CODE_BUY, 0,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", String.format(PURCHASE, "coffee")));
        settings.resume();
        assertEquals(settings.get().getString(R.string.remove_ads), ads.getTitle());
        assertTrue(ads.isEnabled());

        settings.pause();
        // -1 is Activity.RESULT_OK. With the remove_ads product, the item takes the removed title
        // and summary, is disabled, and a purchase event is tracked.
        settings.get().onActivityResult(BillingManager.REQUEST_CODE_BUY, -1,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", String.format(PURCHASE, "remove_ads")));
        settings.resume();
        assertEquals(settings.get().getString(R.string.ads_removed_title), ads.getTitle());
        assertEquals(settings.get().getString(R.string.ads_removed_summary), ads.getSummary());
        assertFalse(ads.isEnabled());
        assertTrue(tracked().contains("event ecommerce_purchase {}"));

        settings.pause().stop().destroy();
        // Main comes back only after settings is destroyed. idle(500) then gives the list time to
        // drop its ad row.
        main.restart().resume();
        idle(500);
        assertFalse(texts(shows.getView()).contains("Ad"));
    }
}
