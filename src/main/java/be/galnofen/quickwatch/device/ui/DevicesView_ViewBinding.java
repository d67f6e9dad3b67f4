/*
 * Looks up the devices view's list and its two progress indicators by id, stores them on the
 * view's fields and clears those fields in unbind. All three lookups are required, and unbind
 * throws if it is called a second time.
 */
package be.galnofen.quickwatch.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DevicesView_ViewBinding implements Unbinder {
  private DevicesView target;

  @UiThread
  public DevicesView_ViewBinding(DevicesView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Both progress views come from the platform's android.R ids, not the app's own resources.
    // They are typed as plain View, so any widget class under those ids is accepted.
    target.progressView = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressView'", View.class);
    target.secondaryProgressView = Utils.findRequiredViewAsType(source, android.R.id.secondaryProgress, "field 'secondaryProgressView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressView = null;
    target.secondaryProgressView = null;
  }
}
