package be.galnofen.quickwatch.ui.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.show.ShowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class RemoteView extends LinearLayout {

    @Inject
    ShowManager showManager;

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        QuickwatchApp.get(context).component().inject(this);
        inflate(context, R.layout.view_remote, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.remote_up)
    public void onUpClicked() {
        showManager.doSimpleRequest("Input.Up");
    }

    @OnClick(R.id.remote_down)
    public void onDownClicked() {
        showManager.doSimpleRequest("Input.Down");
    }

    @OnClick(R.id.remote_left)
    public void onLeftClicked() {
        showManager.doSimpleRequest("Input.Left");
    }

    @OnClick(R.id.remote_right)
    public void onRightClicked() {
        showManager.doSimpleRequest("Input.Right");
    }

    @OnClick(R.id.remote_back)
    public void onBackClicked() {
        showManager.doSimpleRequest("Input.Back");
    }

    @OnClick(R.id.remote_select)
    public void onSelectClicked() {
        showManager.doSimpleRequest("Input.Select");
    }

    @OnClick(R.id.remote_home)
    public void onHomeClicked() {
        showManager.doSimpleRequest("Input.Home");
    }

    @OnClick(R.id.remote_info)
    public void onInfoClicked() {
        showManager.doSimpleRequest("Input.Info");
    }

    @OnClick(R.id.remote_menu)
    public void onMenuClicked() {
        showManager.doSimpleRequest("Input.ContextMenu");
    }

    @OnClick(R.id.remote_play_pause)
    public void onPlayPauseClicked() {
        showManager.doSimplePlayerRequest("Player.PlayPause");
    }

    @OnClick(R.id.remote_stop)
    public void onStopClicked() {
        showManager.doSimplePlayerRequest("Player.Stop");
    }

    @OnClick(R.id.scan_lib) public void onScanLibraryClicked(){
        showManager.doSimpleRequest("VideoLibrary.Scan");
        Snackbar.make(this, R.string.library_scan_started, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.clean_lib) public void onCleanLibraryClicked(){
        showManager.doSimpleRequest("VideoLibrary.Clean");
        Snackbar.make(this, R.string.library_clean_started, Snackbar.LENGTH_SHORT).show();
    }
}
