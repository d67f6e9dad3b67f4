/*
 * Finds the ad view in an ad row's layout and stores it on AdAdapter.AdViewHolder, then clears it
 * again on unbind.
 */
package be.galnofen.quickwatch.show.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class AdAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private AdAdapter.AdViewHolder target;

  @UiThread
  public AdAdapter$AdViewHolder_ViewBinding(AdAdapter.AdViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.ad view or it is not an AdView. The quoted text names the
    // field in that error.
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdAdapter.AdViewHolder target = this.target;
    // target is nulled below, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad = null;
  }
}
