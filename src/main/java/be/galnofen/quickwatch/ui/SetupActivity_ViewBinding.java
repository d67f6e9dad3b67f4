/*
 * Binds the setup screen's device list view to SetupActivity after the base binding has looked up
 * the toolbar. unbind reverses the order: this field first, then the base.
 */
package be.galnofen.quickwatch.ui;

import android.support.annotation.UiThread;
import android.view.View;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.device.ui.DevicesView;

import butterknife.internal.Utils;

public class SetupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetupActivity target;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view must be the app's DevicesView class; any other type under R.id.devices throws when
    // binding.
    target.devicesView = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devicesView'", DevicesView.class);
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicesView = null;

    super.unbind();
  }
}
