/*
 * Binds the shows screen's swipe-to-refresh layout, tab bar and pager to ShowsFragment and
 * releases them. It extends the base fragment binding, so binding and unbinding each run both
 * levels: the parent's part runs first when binding and last when unbinding.
 */
package be.galnofen.quickwatch.show.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.ui.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class ShowsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShowsFragment target;

  @UiThread
  public ShowsFragment_ViewBinding(ShowsFragment target, View source) {
    // The base binding records the fragment first, and this class then keeps its own typed
    // reference for the three fields.
    super(target, source);

    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The parent runs last, after this level's fields are cleared, and then drops its own
    // reference to the fragment.
    super.unbind();
  }
}
