/*
 * The activities report screen views and events through this interface, and
 * FirebaseTrackingManager is the implementation shown.
 */
package be.galnofen.quickwatch.tracking;

import android.app.Activity;

import be.galnofen.quickwatch.show.model.Show;

public interface TrackingManager {

  void setCurrentScreen(Activity activity, String screen);

  void trackEvent(String event);

  void trackEvent(String event, Show show);

  void trackRemoteButton(String button);
}
