/*
 * Tests how BillingManager reads billing responses under Robolectric, with a fresh Bus and
 * Firebase tracker: the response code from a Bundle, which purchases it takes as removing the ads,
 * and what it offers before any purchase.
 */
package be.galnofen.quickwatch.util;

import android.content.Intent;
import android.os.Bundle;

import be.galnofen.quickwatch.tracking.FirebaseTrackingManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * JUnit builds a new test object for each test method, so every test starts with its own
     * manager and with no purchase carried over from another test.
     */
    private final BillingManager billing = new BillingManager(RuntimeEnvironment.getApplication(), new Bus(),
            new FirebaseTrackingManager(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())));

    /**
     * Stores the value under RESPONSE_CODE as an int, long or string to match its type; null
     * leaves the key out, which must read as 0.
     */
    private static Bundle code(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt("RESPONSE_CODE", (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong("RESPONSE_CODE", (Long) value);
        } else if (value != null) {
            bundle.putString("RESPONSE_CODE", value.toString());
        }
        return bundle;
    }

    @Test
    public void readsTheResponseCodeAsIntOrLongAndAMissingOneAsOk() {
        assertEquals(0, billing.getResponseCodeFromBundle(code(null)));
        assertEquals(7, billing.getResponseCodeFromBundle(code(7)));
        assertEquals(5, billing.getResponseCodeFromBundle(code(5L)));
        try {
            billing.getResponseCodeFromBundle(code("7"));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /** Only an OK result for this package, the remove_ads product and the payload counts. */
    @Test
    public void onlyAMatchingPurchaseRemovesTheAds() {
        // Each spec is code|package|product|payload, and each refused one differs from the
        // accepted purchase in exactly one field.
        String[] refused = {
                "1|be.galnofen.quickwatch|remove_ads|DEVELOPER_PAYLOAD_PLACEHOLDER",
                "0|com.example.other|remove_ads|DEVELOPER_PAYLOAD_PLACEHOLDER",
                "0|be.galnofen.quickwatch|coffee|DEVELOPER_PAYLOAD_PLACEHOLDER",
                "0|be.galnofen.quickwatch|remove_ads|SOMEONE_ELSES"};
        // All five purchases go to the same manager, so the final true can only come from the last
        // one.
        for (String purchase : refused) {
            billing.processPurchase(purchase(purchase));
            assertFalse(purchase, billing.produceInventory().inventory.removeAds);
        }
        billing.processPurchase(purchase("0|be.galnofen.quickwatch|remove_ads|DEVELOPER_PAYLOAD_PLACEHOLDER"));
        assertTrue(billing.produceInventory().inventory.removeAds);
    }

    @Test
    public void unpaidThereIsNothingToBuy() {
        assertNull(billing.getIntentToRemoveAds());
        assertFalse(billing.produceInventory().inventory.removeAds);
    }

    /**
     * For the accepted spec this gives RESPONSE_CODE 0 as an int extra and INAPP_PURCHASE_DATA as
     * a JSON object written with unquoted keys and single-quoted values.
     */
    private static Intent purchase(String spec) {
        String[] parts = spec.split("\\|");
        return new Intent().putExtra("RESPONSE_CODE", Integer.parseInt(parts[0])).putExtra("INAPP_PURCHASE_DATA",
                "{packageName:'" + parts[1] + "',productId:'" + parts[2] + "',developerPayload:'" + parts[3] + "'}");
    }
}
