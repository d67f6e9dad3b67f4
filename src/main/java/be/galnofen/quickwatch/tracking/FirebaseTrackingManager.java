/*
 * Sends screen views and events to Firebase Analytics, switching collection on at construction so
 * that later calls are recorded. Show events carry the title, season, episode and a type name from
 * getShowType. Remote button presses all go under one fixed event name, with the button name
 * normalised and passed as a parameter.
 */
package be.galnofen.quickwatch.tracking;

import android.app.Activity;
import android.os.Bundle;

import be.galnofen.quickwatch.show.model.Show;
import be.galnofen.quickwatch.tracking.Tracking.Event;
import be.galnofen.quickwatch.tracking.Tracking.Param;
import be.galnofen.quickwatch.tracking.Tracking.ShowType;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class FirebaseTrackingManager implements TrackingManager {

  private final FirebaseAnalytics firebaseAnalytics;

  public FirebaseTrackingManager(FirebaseAnalytics firebaseAnalytics) {
    this.firebaseAnalytics = firebaseAnalytics;
    // Collection is enabled every time an instance is built, so it does not depend on any earlier
    // setting.
    firebaseAnalytics.setAnalyticsCollectionEnabled(true);
  }

  @Override
  public void setCurrentScreen(Activity activity, String screen) {
    firebaseAnalytics.setCurrentScreen(activity, screen, null);
  }

  @Override
  public void trackEvent(String event) {
    // An empty bundle logs the event with no parameters.
    Bundle bundle = new Bundle();
    firebaseAnalytics.logEvent(event, bundle);
  }

  @Override
  public void trackEvent(String event, Show show) {
    Bundle bundle = new Bundle();
    // show is dereferenced here, so it must be non-null, and its fields are copied as they are.
    bundle.putString(Param.SHOW_TITLE, show.showTitle);
    bundle.putInt(Param.SEASON, show.season);
    bundle.putInt(Param.EPISODE, show.episode);
    bundle.putString(Param.TYPE, getShowType(show));
    firebaseAnalytics.logEvent(event, bundle);
  }

  @Override
  public void trackRemoteButton(String button) {
    Bundle bundle = new Bundle();
    // For example, "Volume.Up" becomes "volume_up". Locale.US keeps lowercasing independent of the
    // device language, so a Turkish locale cannot turn "I" into a dotless i.
    bundle.putString(Param.REMOTE_BUTTON, button.replace('.', '_').toLowerCase(Locale.US));
    firebaseAnalytics.logEvent(Event.PRESS_REMOTE_BUTTON, bundle);
  }

  // Maps the numeric show type to its tracking name
  private static String getShowType(Show show) {
    // Any other show type, such as TYPE_IGNORED, leaves this null, so the type parameter is logged
    // as null.
    String type = null;
    switch (show.type) {
      case Show.TYPE_NEW_SHOW:
        type = ShowType.TYPE_NEW_SHOW;
        break;
      case Show.TYPE_NEW_SEASON:
        type = ShowType.TYPE_NEW_SEASON;
        break;
      case Show.TYPE_NEW_EPISODE:
        type = ShowType.TYPE_NEW_EPISODE;
        break;
      case Show.TYPE_UNFINISHED_EPISODE:
        type = ShowType.TYPE_UNFINISHED_EPISODE;
        break;
    }
    return type;
  }
}
