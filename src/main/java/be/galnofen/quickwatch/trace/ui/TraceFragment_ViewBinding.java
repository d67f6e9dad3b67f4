/*
 * Binds TraceFragment's log text view after the base binding has run, and clears it on unbind
 * before the base bindings are cleared.
 */
package be.galnofen.quickwatch.trace.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.ui.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class TraceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TraceFragment target;

  @UiThread
  public TraceFragment_ViewBinding(TraceFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if R.id.log is missing or is not a TextView; the description
    // string names the field in that error.
    target.logView = Utils.findRequiredViewAsType(source, R.id.log, "field 'logView'", TextView.class);
  }

  @Override
  public void unbind() {
    TraceFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logView = null;

    super.unbind();
  }
}
