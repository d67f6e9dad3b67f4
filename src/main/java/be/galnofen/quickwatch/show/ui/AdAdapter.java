/*
 * Wraps another RecyclerView adapter and puts a single ad row at position 0 in front of its items.
 * The row is dropped when the billing inventory reports that ads are removed. numAds, either 0 or
 * 1, is the offset between this adapter's positions and the wrapped adapter's positions. Inventory
 * events from an Otto bus switch it and notify the insert or removal.
 */
package be.galnofen.quickwatch.show.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.util.AdUtils;
import be.galnofen.quickwatch.util.BillingManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.List;

public class AdAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Bus bus;
    private final RecyclerView.Adapter<T> adapter;
    private AdRequest adRequest;
    /**
     * View type of the ad row. onCreateViewHolder treats any view type equal to this as an ad, so
     * the wrapped adapter's view types must differ from it.
     */
    private static final int TYPE_AD = 999;
    /**
     * Starts at 1, so the constructor's first inventory call drops the row when removeAds is
     * already true.
     */
    private int numAds = 1;

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad)
        public AdView ad;

        public AdViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The inventory is applied before registering on the bus, so numAds is right before the first
     * layout pass. The bus registration ends in onDetachedFromRecyclerView. Changes of the wrapped
     * adapter reach this adapter's observers shifted by numAds.
     */
    public AdAdapter(RecyclerView.Adapter<T> adapter, Bus bus, BillingManager billingManager) {
        this.adapter = adapter;
        this.bus = bus;
        onInventory(billingManager.produceInventory());
        this.bus.register(this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full refresh needs no position shift.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + numAds, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + numAds, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + numAds, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Both ends move by the same offset.
                notifyItemMoved(fromPosition + numAds, toPosition + numAds);
            }
        });
    }

    @Subscribe
    @DebugLog
    public void onInventory(BillingManager.InventoryEvent event) {
        // Position 0 is notified only when the ad state changes.
        if (event.inventory.removeAds && numAds == 1) {
            // Example: removeAds arrives true while numAds is 1, so the count drops from 11 to 10
            // and row 0 disappears. A repeated event with the same flag changes nothing.
            numAds = 0;
            notifyItemRemoved(0);
        } else if (!event.inventory.removeAds && numAds == 0) {
            numAds = 1;
            notifyItemInserted(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_AD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            holder = new AdViewHolder(v);
        } else {
            holder = adapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            // Built lazily on the first ad bind and reused for every later bind.
            if (adRequest == null) {
                adRequest = AdUtils.buildRequest();
            }
            ((AdViewHolder)holder).ad.loadAd(adRequest);
        } else {
            // With the ad shown, row 3 maps to wrapped row 2. The holder is cast unchecked to T.
            adapter.onBindViewHolder((T)holder, position - numAds);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The ad row ignores payloads and goes through the full bind, which loads the ad again.
        // Other rows keep their payloads with the shifted position.
        if (numAds == 1 && holder.getAdapterPosition() == 0) {
            onBindViewHolder(holder, position);
        } else {
            adapter.onBindViewHolder((T)holder, position - numAds, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the ad shown, position 0 is the ad and position 5 asks the wrapped adapter for
        // position 4. Without it, positions pass through unchanged.
        return (numAds == 1 && position == 0) ? TYPE_AD : adapter.getItemViewType(position - numAds);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        // Both adapters get the same flag, so getItemId's forwarded ids are used under the same
        // stable-id setting.
        adapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // The ad row always reports the fixed id 9000. Every other id is the wrapped adapter's id
        // at the shifted position.
        return (numAds == 1 && position == 0) ? 9000 : adapter.getItemId(position - numAds);
    }

    @Override
    public int getItemCount() {
        // For example, 10 wrapped items with the ad shown give 11 rows.
        return adapter.getItemCount() + numAds;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled((T)holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView((T)holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow((T)holder);
        // Resumes ad activity whenever the ad row comes back on screen. It pairs with the pause in
        // onViewDetachedFromWindow.
        if (numAds == 1 && holder.getAdapterPosition() == 0) {
            ((AdViewHolder)holder).ad.resume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow((T)holder);
        // The ad row may be detached after ads were removed, so it is known by its holder.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder)holder).ad.pause();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
        // Matches the register in the constructor. After this, inventory events no longer change
        // numAds.
        bus.unregister(this);
    }
}
