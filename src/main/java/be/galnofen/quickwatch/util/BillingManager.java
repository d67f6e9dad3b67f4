/*
 * Tracks whether the remove_ads in-app item is owned, using the in-app billing service, and shares
 * that state over the event bus. The constructor registers on the bus and binds to the service
 * when one is found. Once the service connects and reports billing as supported, it is stored,
 * ownership is checked and an InventoryEvent is posted. getIntentToRemoveAds returns the purchase
 * PendingIntent, and processPurchase reads the purchase result and updates the same Inventory.
 */
package be.galnofen.quickwatch.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import be.galnofen.quickwatch.tracking.TrackingManager;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BillingManager {

    public static final int REQUEST_CODE_BUY = 1;

    private static final String SKU_REMOVE_ADS = "remove_ads";
    private static final String DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD_PLACEHOLDER";

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final Bus bus;
    private final TrackingManager trackingManager;
    /**
     * Every event wraps this one Inventory instance, so subscribers see later changes to
     * removeAds. Nothing in this class sets it back to false.
     */
    private final Inventory inventory = new Inventory();

    /**
     * Null until the service connects and reports billing as supported, and null again after a
     * disconnect.
     */
    private IInAppBillingService billingService;

    @Inject
    public BillingManager(Context context, Bus bus, TrackingManager trackingManager) {
        this.bus = bus;
        this.trackingManager = trackingManager;
        // Registering lets the bus call produceInventory for each new InventoryEvent subscriber,
        // so a late subscriber still gets the current state.
        this.bus.register(this);

        ServiceConnection serviceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Starts as a local variable, and the field is set only after
                    // isBillingSupported returns OK. When billing is unsupported, the field stays
                    // null.
                    IInAppBillingService billingService = IInAppBillingService.Stub.asInterface(service);
                    int response = billingService.isBillingSupported(API_VERSION, "be.galnofen.quickwatch", ITEM_TYPE_INAPP);
                    if (response == BILLING_RESPONSE_RESULT_OK) {
                        // Must be assigned before the ownership check, because
                        // isRemoveAdsPurchased returns false while the field is null.
                        BillingManager.this.billingService = billingService;
                        inventory.removeAds = isRemoveAdsPurchased();
                        BillingManager.this.bus.post(new InventoryEvent(inventory));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is tried only when some service answers the intent. With none, billingService
        // stays null, getIntentToRemoveAds returns null and removeAds stays false.
        List<ResolveInfo> intentServices = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private boolean isRemoveAdsPurchased() {
        boolean purchased = false;
        if (billingService != null) {
            try {
                // A buy request answered with "item already owned" means the item was bought before
                Bundle buyIntentBundle = billingService.getBuyIntent(API_VERSION, "be.galnofen.quickwatch", SKU_REMOVE_ADS, ITEM_TYPE_INAPP, DEVELOPER_PAYLOAD);
                int responseCode = getResponseCodeFromBundle(buyIntentBundle);
                // Code 7 gives true; OK (0), any other code or a RemoteException gives false.
                purchased = responseCode == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return purchased;
    }

    /**
     * Returns the purchase PendingIntent only when the service is bound and answers OK. Otherwise
     * it returns null, including when the item is already owned (code 7).
     */
    public PendingIntent getIntentToRemoveAds() {
        try {
            if (billingService != null) {
                Bundle buyIntentBundle = billingService.getBuyIntent(API_VERSION, "be.galnofen.quickwatch", SKU_REMOVE_ADS, ITEM_TYPE_INAPP, DEVELOPER_PAYLOAD);
                int responseCode = getResponseCodeFromBundle(buyIntentBundle);
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    return buyIntentBundle.getParcelable("BUY_INTENT");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any failure is caught and printed, leaving the inventory unchanged. This covers null data,
     * missing extras and JSON that Gson cannot parse.
     */
    public void processPurchase(Intent data) {
        try {
            int responseCode = getResponseCodeFromBundle(data.getExtras());
            if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                Gson gson = new Gson();
                String purchaseString = data.getStringExtra("INAPP_PURCHASE_DATA");
                PurchaseData purchaseData = gson.fromJson(purchaseString, PurchaseData.class);

                // Ads are removed only when the package name, payload and product ID all match; a
                // purchase of any other item leaves the inventory untouched.
                if ("be.galnofen.quickwatch".equals(purchaseData.packageName) &&
                        DEVELOPER_PAYLOAD.equals(purchaseData.developerPayload) &&
                        SKU_REMOVE_ADS.equals(purchaseData.productId)) {
                    inventory.removeAds = true;
                    bus.post(new InventoryEvent(inventory));
                    trackingManager.trackEvent("ecommerce_purchase");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Produce
    public InventoryEvent produceInventory() {
        return new InventoryEvent(inventory);
    }

    public class InventoryEvent {
        public final Inventory inventory;

        public InventoryEvent(Inventory inventory) {
            this.inventory = inventory;
        }
    }

    /**
     * Converts the bundle's response code to an int. A missing code counts as OK, an Integer is
     * returned as is, and a Long is narrowed, so 7L gives 7. Any other type throws a
     * RuntimeException.
     */
    int getResponseCodeFromBundle(Bundle bundle) {
        Object responseCode = bundle.get(RESPONSE_CODE);
        if (responseCode == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (responseCode instanceof Integer) {
            return (int) responseCode;
        } else if (responseCode instanceof Long) {
            return (int) (long) (Long) responseCode;
        } else {
            throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
        }
    }

    public class Inventory {

        public boolean removeAds = false;
    }

    public class PurchaseData {
        public String orderId;
        public String packageName;
        public String productId;
        public long purchaseTime;
        public int purchaseState;
        public String developerPayload;
        public String purchaseToken;
    }
}
