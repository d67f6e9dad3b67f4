/*
 * Turns taps on a remote-control layout into ShowManager commands. The constructor gets
 * ShowManager injected from the app component and inflates the button layout into this view.
 * onFinishInflate then binds each button's click to one handler. Navigation, menu and library
 * buttons go through doSimpleRequest, and play/pause and stop go through doSimplePlayerRequest.
 * The two library actions also show a short Snackbar.
 */
package be.galnofen.quickwatch.ui.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.api.model.request.SimplePlayerRequest;
import be.galnofen.quickwatch.api.model.request.SimpleRequest;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.show.ShowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class RemoteView extends LinearLayout {

    /**
     * Left package-visible, not private, because the members injector assigns this field directly.
     */
    @Inject
    ShowManager showManager;

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before any click is bound, so showManager is already set when a handler
        // can first fire.
        QuickwatchApp.get(context).component().inject(this);
        inflate(context, R.layout.view_remote, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished, when the child buttons added by the
        // constructor exist. This view serves as both the handler target and the root searched for
        // button IDs.
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.remote_up)
    public void onUpClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_UP);
    }

    @OnClick(R.id.remote_down)
    public void onDownClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_DOWN);
    }

    @OnClick(R.id.remote_left)
    public void onLeftClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_LEFT);
    }

    @OnClick(R.id.remote_right)
    public void onRightClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_RIGHT);
    }

    @OnClick(R.id.remote_back)
    public void onBackClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_BACK);
    }

    @OnClick(R.id.remote_select)
    public void onSelectClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_SELECT);
    }

    @OnClick(R.id.remote_home)
    public void onHomeClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_HOME);
    }

    @OnClick(R.id.remote_info)
    public void onInfoClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_INFO);
    }

    @OnClick(R.id.remote_menu)
    public void onMenuClicked() {
        showManager.doSimpleRequest(SimpleRequest.COMMAND_MENU);
    }

    @OnClick(R.id.remote_play_pause)
    public void onPlayPauseClicked() {
        showManager.doSimplePlayerRequest(SimplePlayerRequest.COMMAND_PLAY_PAUSE);
    }

    @OnClick(R.id.remote_stop)
    public void onStopClicked() {
        showManager.doSimplePlayerRequest(SimplePlayerRequest.COMMAND_STOP);
    }

    /**
     * The message shows as soon as doSimpleRequest returns; nothing here waits for the scan
     * itself.
     */
    @OnClick(R.id.scan_lib) public void onScanLibraryClicked(){
        showManager.doSimpleRequest(SimpleRequest.COMMAND_SCAN_LIB);
        Snackbar.make(this, R.string.library_scan_started, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.clean_lib) public void onCleanLibraryClicked(){
        showManager.doSimpleRequest(SimpleRequest.COMMAND_CLEAN_LIB);
        Snackbar.make(this, R.string.library_clean_started, Snackbar.LENGTH_SHORT).show();
    }
}
