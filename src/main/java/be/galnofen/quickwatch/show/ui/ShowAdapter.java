/*
 * Renders a list of shows as cards and turns taps on them into ShowManager calls, each one
 * preceded by a tracking event. The constructor pulls TrackingManager, ShowManager and Picasso
 * from the app component, and setShows swaps the whole list and redraws every row. Each bind sets
 * the banner, title and episode line, then rewires the four click listeners for that show.
 */
package be.galnofen.quickwatch.show.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.show.ShowManager;
import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.tracking.Tracking.Event;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.util.rx.EmptyObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A card per show: tapping it plays the episode; its buttons mark the episode seen or unseen and
 * ignore the show or stop ignoring it.
 */
public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {

    @Inject TrackingManager trackingManager;
    @Inject ShowManager showManager;
    @Inject Picasso picasso;

    /**
     * The list starts empty, so getItemCount is 0 before setShows. setShows keeps the caller's own
     * list object.
     */
    private List<Show> shows = new ArrayList<>();

    public ShowAdapter(Context context) {
        // Injection must be complete here, because onBindViewHolder uses all three injected
        // fields.
        QuickwatchApp.get(context).component().inject(this);
    }

    public void setShows(List<Show> shows) {
        // No diff is made: notifyDataSetChanged rebinds every visible row. The list must not be
        // null, since getItemCount calls size on it.
        this.shows = shows;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Show show = shows.get(position);
        // Picasso shows the placeholder drawable until show.banner has loaded into the
        // KodiBannerView.
        picasso.load(show.banner).placeholder(R.drawable.banner_placeholder).into(holder.banner);
        holder.showTitle.setText(show.showTitle);
        // The label and the title are joined by a middle dot, so a label L and a title T show as
        // "L · T".
        holder.episode.setText(show.getEpisodeLabel() + " · " + show.title);
        // The flag is read once per bind and captured by the ignore listener below, so the
        // button's text and its action agree until the row is bound again.
        boolean ignored = show.type == Show.TYPE_IGNORED;
        holder.ignore.setText(ignored ? R.string.stop_ignoring : R.string.ignore);

        holder.itemView.setOnClickListener(view -> {
            trackingManager.trackEvent(Event.PLAY_EPISODE, show);
            // The play stream is subscribed with an observer that drops values and errors, so
            // nothing about the play outcome reaches this adapter.
            showManager.play(show).subscribe(new EmptyObserver<>());
        });
        holder.seen.setOnClickListener(view -> {
            trackingManager.trackEvent(Event.MARK_SEEN, show);
            // Each listener tracks before it calls the manager, so the event is logged even if the
            // call then throws.
            showManager.setSeenStatus(show, true);
        });
        holder.unseen.setOnClickListener(view -> {
            trackingManager.trackEvent(Event.MARK_UNSEEN, show);
            showManager.setSeenStatus(show, false);
        });
        holder.ignore.setOnClickListener(view -> {
            // The captured flag picks the action: an ignored show is un-ignored, and a show of any
            // other type is ignored.
            if (ignored) {
                trackingManager.trackEvent(Event.STOP_IGNORING_SHOW, show);
                showManager.undoIgnore(show);
            } else {
                trackingManager.trackEvent(Event.IGNORE_SHOW, show);
                showManager.ignore(show);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        KodiBannerView banner;
        @BindView(R.id.show_title)
        TextView showTitle;
        @BindView(R.id.episode)
        TextView episode;
        @BindView(R.id.seen)
        Button seen;
        @BindView(R.id.unseen)
        Button unseen;
        @BindView(R.id.ignore)
        Button ignore;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
