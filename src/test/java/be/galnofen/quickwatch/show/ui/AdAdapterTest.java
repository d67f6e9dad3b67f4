/*
 * Tests AdAdapter wrapped around a three-row adapter that records each position it binds and gives
 * row n the view type n × 10. BillingManager and AdAdapter share one Bus. removeAds() posts an
 * InventoryEvent with removeAds set, which switches the adapter from its ad layout to a plain one.
 * wrap() must run before removeAds(), because wrap() is what creates billing.
 */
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

    /**
     * The inner positions that were bound, in order, after the wrapper's shift.
     */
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
            // Distinct types per row (0, 10, 20) let a test tell which inner row a wrapped
            // position maps to.
            return position * 10;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    };

    private final Bus bus = new Bus();
    private BillingManager billing;

    private AdAdapter<RecyclerView.ViewHolder> wrap() {
        billing = new BillingManager(RuntimeEnvironment.getApplication(), bus,
                new FirebaseTrackingManager(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())));
        return new AdAdapter<>(rows, bus, billing);
    }

    private void removeAds() {
        // Starts from the inventory billing would produce now, so removeAds is the only change.
        BillingManager.Inventory removed = billing.produceInventory().inventory;
        removed.removeAds = true;
        bus.post(billing.new InventoryEvent(removed));
    }

    @Test
    public void shiftsRowsPastTheAdUntilAdsAreRemoved() {
        AdAdapter<RecyclerView.ViewHolder> adapter = wrap();
        // One holder is reused for every bind; the inner adapter does not look at it.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), 0);

        // With the ad row, 3 rows become 4. Position 0 is the ad with type 999, and wrapped
        // position 3 maps to inner row 2, type 20.
        assertEquals(4, adapter.getItemCount());
        assertEquals(999, adapter.getItemViewType(0));
        assertEquals(20, adapter.getItemViewType(3));
        // Binding wrapped position 3 binds inner position 2, the first entry in bound.
        adapter.onBindViewHolder(holder, 3);

        removeAds();
        // After removal, positions map one to one, so type 0 and a bind at 0 both reach inner row
        // 0.
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(List.of(2, 0), bound);
    }

    /** The list hears of the ad row's removal and of each wrapped row change at its own position. */
    @Test
    public void tellsTheListOfEachChangeAtItsPosition() {
        AdAdapter<RecyclerView.ViewHolder> adapter = wrap();
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add("changed " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("removed " + positionStart);
            }
        });

        // Before removal, an inner change at 1 is reported at 2. The removal itself is reported at
        // 0. Afterwards, a change at 1 stays at 1.
        rows.notifyItemChanged(1);
        removeAds();
        rows.notifyItemChanged(1);
        assertEquals(List.of("changed 2", "removed 0", "changed 1"), changes);
    }
}
