/*
 * Hosts ShowsFragment and a right-side remote drawer, and makes sure a device is selected before
 * showing anything. On each resume it checks DeviceManager. With no selected device it opens
 * SetupActivity once, and finishes if it comes back still without one; otherwise it adds the shows
 * fragment if that is absent. The options menu opens settings, toggles the drawer, opens the HTML
 * pages or starts a share. Drawer opening and closing, and share launches that succeed, are
 * tracked.
 */
package be.galnofen.quickwatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.app.QuickwatchApp;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.settings.ui.SettingsActivity;
import be.galnofen.quickwatch.show.ui.ShowsFragment;
import be.galnofen.quickwatch.tracking.Tracking.Event;
import be.galnofen.quickwatch.tracking.Tracking.Screen;
import be.galnofen.quickwatch.tracking.TrackingManager;

import butterknife.BindView;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {

  private static final int REQUEST_TELL_FRIEND = 12;
  private static final String TAG_SHOWS = "TAG_SHOWS";

  @Inject DeviceManager deviceManager;
  @Inject TrackingManager trackingManager;
  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  @BindView(R.id.right_drawer) View rightDrawer;

  /**
   * This field is not saved in the instance state, so it starts at false again if the activity is
   * recreated.
   */
  private boolean askedToSetup = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QuickwatchApp.get(this).component().inject(this);
    setContentView(R.layout.activity_main);
    // Only the open and close callbacks act. They log SHOW_REMOTE and HIDE_REMOTE whether the
    // drawer moved by menu, back press or swipe.
    drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // do nothing
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        trackingManager.trackEvent(Event.SHOW_REMOTE);
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        trackingManager.trackEvent(Event.HIDE_REMOTE);
      }

      @Override
      public void onDrawerStateChanged(int newState) {
        // do nothing
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    if (deviceManager.getSelected() == null) {
      if (askedToSetup) {
        // if setup was canceled => quit app
        finish();
      } else {
        askedToSetup = true;
        SetupActivity.start(this, false);
      }
    } else {
      // Checking the tag first stops the fragment from being replaced, and losing its state, on
      // every resume, including each return from settings or an HTML page.
      if (getSupportFragmentManager().findFragmentByTag(TAG_SHOWS) == null) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ShowsFragment(), TAG_SHOWS).commit();
      }
      // Resetting the flag means that if the selected device is later cleared, setup is offered
      // again instead of the app quitting straight away.
      askedToSetup = false;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;
    switch (item.getItemId()) {
      case R.id.action_settings:
        SettingsActivity.start(this);
        consumed = true;
        break;
      case R.id.action_remote:
        if (drawerLayout.isDrawerOpen(rightDrawer)) {
          drawerLayout.closeDrawer(rightDrawer);
        } else {
          drawerLayout.openDrawer(rightDrawer);
        }
        consumed = true;
        break;
      case R.id.action_whats_new:
        showWhatsNew();
        consumed = true;
        break;
      case R.id.action_about:
        showAbout();
        consumed = true;
        break;
      case R.id.action_tell_fiend:
        tellFriend();
        consumed = true;
        break;
      default:
        consumed = super.onOptionsItemSelected(item);
        break;
    }
    return consumed;
  }

  private void tellFriend() {
    try {
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tell_friend_text));
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tell_friend_subject));
      // If no app handles ACTION_SEND, this throws; the catch then skips the tracking call and the
      // menu tap does nothing.
      startActivityForResult(sendIntent, REQUEST_TELL_FRIEND);
      trackingManager.trackEvent(Event.TELL_FRIEND);
    } catch (Exception ignored) {
    }
  }

  @Override
  protected boolean isUpEnabled() {
    return false;
  }

  private void showWhatsNew() {
    HtmlActivity.start(this, getString(R.string.whats_new), R.raw.whats_new, Screen.WHATS_NEW);
  }

  private void showAbout() {
    // The title string is formatted with two arguments, a version string and a number.
    HtmlActivity.start(this, getString(R.string.about_title, "2.3.1", 172991947),
        R.raw.about, Screen.ABOUT);
  }

  @Override
  public void onBackPressed() {
    // Back closes the remote drawer first when it is open; only a back press with the drawer
    // closed leaves the activity.
    if (drawerLayout.isDrawerOpen(rightDrawer)) {
      drawerLayout.closeDrawer(rightDrawer);
    } else {
      super.onBackPressed();
    }
  }
}
