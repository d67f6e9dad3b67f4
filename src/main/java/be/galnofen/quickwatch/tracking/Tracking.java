/*
 * Holds the string names used by the tracking code: screen names for setCurrentScreen, event
 * names, bundle parameter keys and show type names. Fields in the nested interfaces are implicitly
 * public static final.
 */
package be.galnofen.quickwatch.tracking;

public class Tracking {

  public interface Screen {

    String SHOWS = "shows";
    String TRACE = "trace";
    String ABOUT = "about";
    String WHATS_NEW = "whats_new";
    String SETTINGS = "settings";
    String SETUP = "setup";
  }

  public interface Event {

    String IGNORE_SHOW = "ignore";
    String STOP_IGNORING_SHOW = "stop_ignore";
    String MARK_SEEN = "mark_seen";
    String MARK_UNSEEN = "mark_unseen";
    String PLAY_EPISODE = "play";
    String SHOW_REMOTE = "show_remote";
    String HIDE_REMOTE = "hide_remote";
    /**
     * trackRemoteButton logs this event itself, so callers pass only the button name.
     */
    String PRESS_REMOTE_BUTTON = "press_remote_button";
    String TELL_FRIEND = "tell_friend";
  }

  public interface Param {

    /**
     * These are the bundle keys that FirebaseTrackingManager uses for show events and for remote
     * button events.
     */
    String SHOW_TITLE = "show_title";
    String SEASON = "season";
    String EPISODE = "episode";
    String TYPE = "type";
    String REMOTE_BUTTON = "remote_button";
  }

  /**
   * Names that FirebaseTrackingManager maps the show types other than TYPE_IGNORED onto.
   */
  public interface ShowType {

    String TYPE_NEW_SHOW = "new_show";
    String TYPE_NEW_SEASON = "new_season";
    String TYPE_NEW_EPISODE = "new_episode";
    String TYPE_UNFINISHED_EPISODE = "unfinished_episode";
  }
}
