/*
 * Preference screen for settings. It loads preferences from XML, makes the device entry open setup
 * and the ads entry start the remove-ads purchase, and keeps both entries' text current.
 * Dependencies arrive through the application component in onCreate, before any listener uses
 * them. While resumed, it is registered on the Otto bus so inventory events can change the ads
 * entry. Every resume and every shared-preference change refreshes the device summary. The options
 * menu adds a test action that opens the trace screen.
 */
package be.galnofen.quickwatch.settings.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.model.Device;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.trace.ui.TraceActivity;
import be.galnofen.quickwatch.tracking.Tracking.Screen;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.SetupActivity;
import be.galnofen.quickwatch.util.BillingManager;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject Bus bus;
    @Inject ShowManager showManager;
    @Inject DeviceManager deviceManager;
    @Inject TrackingManager trackingManager;
    @Inject BillingManager billingManager;
    private Preference adsPref;
    private Preference devicePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the click listeners and onResume use billingManager,
        // trackingManager, bus or deviceManager, or those fields are still null.
        QuickwatchApp.get(getActivity()).component().inject(this);

        // Without this call onCreateOptionsMenu is never invoked, and the test action does not
        // appear.
        setHasOptionsMenu(true);
        addPreferencesFromResource(R.xml.preferences);

        devicePref = findPreference("device");
        devicePref.setOnPreferenceClickListener(preference -> {
            SetupActivity.start(getActivity());
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs after setup starts.
            return false;
        });

        adsPref = findPreference("ads");
        adsPref.setOnPreferenceClickListener(preference -> {
            PendingIntent intent = billingManager.getIntentToRemoveAds();
            // A null intent means no purchase flow is on offer, so the click does nothing and no
            // checkout event is tracked.
            if (intent != null){
                trackingManager.trackEvent("begin_checkout");
                try {
                    // The activity starts the sender, so the result for request code 1 is
                    // delivered to the host activity rather than to this fragment.
                    getActivity().startIntentSenderForResult(intent.getIntentSender(), 1, new Intent(), 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            return true;
        });

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The listener stays registered across pause, so a change made while paused still calls
        // refreshSummaries, which checks isAdded first.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        trackingManager.setCurrentScreen(getActivity(), Screen.SETTINGS);
        // Paired with the unregister in onPause, so inventory events reach the fragment only while
        // it is in the foreground.
        bus.register(this);
        refreshSummaries();
    }

    @Override public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onInventory(BillingManager.InventoryEvent event) {
        // Once ads are removed, the entry is disabled so it can no longer start a purchase.
        // Otherwise only the title is reset, and the summary is left unchanged.
        if (event.inventory.removeAds) {
            adsPref.setTitle(R.string.ads_removed_title);
            adsPref.setSummary(R.string.ads_removed_summary);
            adsPref.setEnabled(false);
        } else {
            adsPref.setTitle(R.string.remove_ads);
        }
    }

    private void refreshSummaries() {
        // Skips the update when the fragment is not attached to an activity.
        if (isAdded()) {
            Device device = deviceManager.getSelected();
            devicePref.setSummary(device.getLabel());
        }
    }

    /**
     * Maps a stored value to its display label by index, comparing case-insensitively. For
     * example, values {"a","b"}, labels {"A","B"} and selection "B" return "B". Returns the empty
     * string when nothing matches, and labels must be at least as long as values.
     */
    private String getArrayLabel(String[] labels, String[] values, String selectedValue) {
        for (int i = 0; i < values.length; i++) {
            if (selectedValue.equalsIgnoreCase(values[i])) {
                return labels[i];
            }
        }
        return "";
    }

    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        refreshSummaries();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.settings, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_test:
                // Consumes the click; any other item falls through to the default handling.
                TraceActivity.start(getActivity());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
