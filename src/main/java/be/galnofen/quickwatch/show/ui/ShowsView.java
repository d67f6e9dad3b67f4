/*
 * Shows the shows of one type as a grid, with a text view shown in place of the grid when no show
 * matches. The constructor injects the bus and billing manager, inflates and binds the layout,
 * then builds an adapter chain in which AdAdapter wraps ShowAdapter. setShows filters any incoming
 * list down to this view's type and refreshes both the adapter and the empty view.
 */
package be.galnofen.quickwatch.show.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.util.BillingManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@SuppressLint("ViewConstructor")
public class ShowsView extends FrameLayout {

    @Inject
    Bus bus;

    @Inject
    BillingManager billingManager;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty)
    TextView emptyView;

    private final int showType;
    private final ShowAdapter adapter;


    public ShowsView(Context context, int type, String emptyText) {
        super(context);

        // Injection must come before the AdAdapter is built, because that adapter is handed the
        // injected bus and billing manager.
        QuickwatchApp.get(context).component().inject(this);

        inflate(getContext(), R.layout.view_shows, this);
        // Binding follows the inflate because it looks up recycler_view and empty among the views
        // just added to this layout.
        ButterKnife.bind(this);

        this.showType = type;
        this.emptyView.setText(emptyText);

        // the main show adapter
        adapter = new ShowAdapter(getContext());

        // wraps the show adapter to add ads
        AdAdapter adAdapter = new AdAdapter<>(adapter, bus, billingManager);

        recyclerView.setAdapter(adAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the adapter on detach makes the RecyclerView unregister from the adapter, so it
        // stops referring to this view.
        recyclerView.setAdapter(null);
    }

    /**
     * Filtering and the update run synchronously on the calling thread, since no scheduler is set.
     * For shows of types [1, 2, 1] and showType 1, the adapter gets two shows and the empty view
     * is hidden.
     */
    public void setShows(List<Show> shows) {
        Observable
                .from(shows)
                .filter(show -> showType == show.type)
                .toList()
                .subscribe(filteredShows -> {
                    adapter.setShows(filteredShows);
                    emptyView.setVisibility(filteredShows.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

}
