/*
 * Sets the shows list's RecyclerView and its empty-state text on ShowsView by id, and nulls them
 * in unbind. Both lookups are required, and a second unbind throws.
 */
package be.galnofen.quickwatch.show.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowsView_ViewBinding implements Unbinder {
  private ShowsView target;

  @UiThread
  public ShowsView_ViewBinding(ShowsView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // R.id.empty must be a TextView, so the empty state is bound as a text view and not as any
    // view.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
