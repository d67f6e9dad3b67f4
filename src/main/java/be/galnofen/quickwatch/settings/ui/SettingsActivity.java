/*
 * Screen that hosts SettingsFragment and passes in-app purchase results to the BillingManager.
 * start launches it from any Context, and onCreate injects dependencies, sets the layout and adds
 * the fragment.
 */
package be.galnofen.quickwatch.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.ui.BaseActivity;
import be.galnofen.quickwatch.util.BillingManager;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Inject BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and fills billingManager before any purchase result
        // can arrive.
        QuickwatchApp.get(this).component().inject(this);
        setContentView(R.layout.activity_settings);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
        }
    }

    /**
     * SettingsFragment starts the purchase from this activity, so its result arrives here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to super. The purchase data is passed on as
        // it is.
        if (requestCode == BillingManager.REQUEST_CODE_BUY) {
            billingManager.processPurchase(data);
        }
    }
}
