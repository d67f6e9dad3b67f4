/*
 * Connects the RemoteView's buttons to its click handlers and disconnects them again. The
 * two-argument constructor looks up each required button by ID under the source view, keeps it in
 * a field, and sets a listener that calls the matching handler on target. The one-argument form
 * searches the target itself. unbind clears target and every listener and view field, so it must
 * follow construction and can succeed only once.
 */
package be.galnofen.quickwatch.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoteView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private RemoteView target;

  /**
   * Each view is kept only so unbind can remove its listener later.
   */
  private View upView;
  private View downView;
  private View leftView;
  private View rightView;
  private View backView;
  private View selectView;
  private View homeView;
  private View infoView;
  private View menuView;
  private View playPauseView;
  private View stopView;
  private View scanLibView;
  private View cleanLibView;

  @UiThread
  public RemoteView_ViewBinding(RemoteView target) {
    this(target, target);
  }

  @UiThread
  public RemoteView_ViewBinding(final RemoteView target, View source) {
    this.target = target;

    // One variable is reused for every lookup, and the matching field keeps each result.
    View view;
    // Fails when the layout has no view with this ID; the description string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.remote_up, "method 'onUpClicked'");
    upView = view;
    // A debouncing listener, so rapid repeated taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_down, "method 'onDownClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_left, "method 'onLeftClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_right, "method 'onRightClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_select, "method 'onSelectClicked'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_home, "method 'onHomeClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_info, "method 'onInfoClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_menu, "method 'onMenuClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    // Play/pause and stop are bound the same way as the navigation buttons; only the handlers they
    // call differ, and those send a player request instead.
    view = Utils.findRequiredView(source, R.id.remote_play_pause, "method 'onPlayPauseClicked'");
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_stop, "method 'onStopClicked'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClicked();
      }
    });
    // The two library buttons use IDs without the remote_ prefix, and the lookup uses these exact
    // IDs.
    view = Utils.findRequiredView(source, R.id.scan_lib, "method 'onScanLibraryClicked'");
    scanLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanLibraryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_lib, "method 'onCleanLibraryClicked'");
    cleanLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanLibraryClicked();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that the listeners set here are
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the view, and so a repeat call is caught by
    // the check above.
    target = null;

    // Removing the listener stops a later tap from calling a handler on the detached target.
    // Nulling the field drops this binding's hold on the button.
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    scanLibView.setOnClickListener(null);
    scanLibView = null;
    cleanLibView.setOnClickListener(null);
    cleanLibView = null;
  }
}
