/*
 * Connects the six views of a show card to ShowAdapter.ViewHolder by id and releases them in
 * unbind. The six views are the banner, the title, the episode line and three buttons. Each lookup
 * is required, so building the holder fails if the layout lacks one of these ids or uses another
 * type for it.
 */
package be.galnofen.quickwatch.show.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowAdapter.ViewHolder target;

  @UiThread
  public ShowAdapter$ViewHolder_ViewBinding(ShowAdapter.ViewHolder target, View source) {
    this.target = target;

    // The banner must be a KodiBannerView, the app's own view class; a plain ImageView under
    // R.id.banner would be rejected.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", KodiBannerView.class);
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.episode = Utils.findRequiredViewAsType(source, R.id.episode, "field 'episode'", TextView.class);
    target.seen = Utils.findRequiredViewAsType(source, R.id.seen, "field 'seen'", Button.class);
    target.unseen = Utils.findRequiredViewAsType(source, R.id.unseen, "field 'unseen'", Button.class);
    target.ignore = Utils.findRequiredViewAsType(source, R.id.ignore, "field 'ignore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeat unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.showTitle = null;
    target.episode = null;
    target.seen = null;
    target.unseen = null;
    target.ignore = null;
  }
}
