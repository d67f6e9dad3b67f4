package be.galnofen.quickwatch.show.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import be.galnofen.quickwatch.tracking.FirebaseTrackingManager;
import be.galnofen.quickwatch.util.BillingManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The ad row comes first and shifts every other row by one, while ads are not removed. */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

    private final List<Integer> bound = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position * 10;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    };

    @Test
    public void shiftsRowsPastTheAdUntilAdsAreRemoved() {
        Bus bus = new Bus();
        BillingManager billing = new BillingManager(RuntimeEnvironment.getApplication(), bus,
                new FirebaseTrackingManager(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())));
        AdAdapter<RecyclerView.ViewHolder> adapter = new AdAdapter<>(rows, bus, billing);
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), 0);

        assertEquals(4, adapter.getItemCount());
        assertEquals(999, adapter.getItemViewType(0));
        assertEquals(20, adapter.getItemViewType(3));
        adapter.onBindViewHolder(holder, 3);

        BillingManager.Inventory removed = billing.produceInventory().inventory;
        removed.removeAds = true;
        bus.post(billing.new InventoryEvent(removed));
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(List.of(2, 0), bound);
    }
}
