/*
 * Binds HtmlActivity's required WebView on top of the base toolbar binding. The superclass runs
 * first when binding; unbind clears the WebView and then lets the base clear the toolbar.
 */
package be.galnofen.quickwatch.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import be.galnofen.quickwatch.R;

import butterknife.internal.Utils;

public class HtmlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HtmlActivity target;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    // Unlike the toolbar, the web view is required, so a layout without R.id.web_view throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
