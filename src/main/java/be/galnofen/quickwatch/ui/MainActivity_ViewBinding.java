/*
 * Adds MainActivity's drawer layout and right-hand drawer to the base toolbar binding.
 * Construction runs the base lookup first. unbind nulls these two fields before handing over to
 * the base, and a second unbind throws here.
 */
package be.galnofen.quickwatch.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import be.galnofen.quickwatch.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required. The right drawer is typed only as View, so any widget under
    // R.id.right_drawer fits.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", View.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.rightDrawer = null;

    super.unbind();
  }
}
