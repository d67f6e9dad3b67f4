/*
 * Screen that starts a connection trace when its view appears and appends each TraceProgressEvent
 * from the bus to a text log. It stays registered on the bus from onCreate to onDestroy, which is
 * longer than the view lives, so events can arrive while no view is bound. Screen tracking is
 * reported on every resume.
 */
package be.galnofen.quickwatch.trace.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.trace.TraceManager;
import be.galnofen.quickwatch.trace.event.TraceProgressEvent;
import be.galnofen.quickwatch.tracking.Tracking.Screen;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.ui.BaseFragment;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Runs the connection test and shows its lines as they are posted.
 */
public class TraceFragment extends BaseFragment {

    @Inject TraceManager traceManager;
    @Inject TrackingManager trackingManager;
    @BindView(R.id.log) TextView logView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickwatchApp.get(getActivity()).component().inject(this);
        // Registering needs the injected bus, so it must follow inject. Events posted before this
        // point are not received.
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trace, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so logView is bound before the trace can post its first line. A
        // new trace starts each time the view is recreated.
        traceManager.traceConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingManager.setCurrentScreen(getActivity(), Screen.TRACE);
    }

    @Override
    public void onDestroy() {
        // The fragment unregisters before super.onDestroy, so the bus stops calling it once it is
        // destroyed.
        bus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onTraceProgress(TraceProgressEvent event) {
        // logView is null before the view is bound and while no view exists; lines posted then are
        // dropped, not buffered.
        if (logView != null) {
            logView.append(event.text + "\n");
        }
    }
}
