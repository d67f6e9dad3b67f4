/*
 * Shows a raw HTML resource in a WebView under a given title and reports a given screen name to
 * tracking. start puts the title, raw resource id and screen name into the intent. onCreate
 * injects the dependencies, sets the layout and loads the resource text. onResume reports the
 * screen each time the activity comes back to the front.
 */
package be.galnofen.quickwatch.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.webkit.WebView;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.tracking.TrackingManager;
import be.galnofen.quickwatch.util.Util;

import butterknife.BindView;

import javax.inject.Inject;

public class HtmlActivity extends BaseActivity {

  private static final String EXTRA_TITLE = "EXTRA_TITLE";
  private static final String EXTRA_RESOURCE = "EXTRA_RESOURCE";
  private static final String EXTRA_SCREEN = "EXTRA_SCREEN";

  public static void start(Context context, String title, @RawRes int resource, String screen) {
    Intent intent = new Intent(context, HtmlActivity.class);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_RESOURCE, resource);
    intent.putExtra(EXTRA_SCREEN, screen);
    context.startActivity(intent);
  }

  @Inject TrackingManager trackingManager;
  @BindView(R.id.web_view) WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QuickwatchApp.get(this).component().inject(this);
    setContentView(R.layout.activity_html);

    toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
    setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    // The resource id falls back to 0 if the extra is missing. The text is loaded as UTF-8 HTML
    // with a null base URL.
    webView.loadDataWithBaseURL(null, Util.readTextFromResource(this, getIntent().getIntExtra(EXTRA_RESOURCE, 0)),
        "text/html",
        "utf-8", null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The screen is reported on every resume rather than once in onCreate, so each return to this
    // page counts as a new view.
    trackingManager.setCurrentScreen(this, getIntent().getStringExtra(EXTRA_SCREEN));
  }
}
