/*
 * Holds one TV show entry for the show lists: its id, titles, artwork, season and episode numbers,
 * viewing progress and a type. ShowsFragment uses the type to pick the tab the show belongs to.
 * Equality and hashing rest on tvshowid alone. Ordering uses type, then progress, then episode
 * count, then title. setType derives the type from the season and episode numbers.
 */
package be.galnofen.quickwatch.show.model;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class Show implements Comparable<Show> {

    public static final int TYPE_NEW_SHOW = 1;
    public static final int TYPE_NEW_SEASON = 2;
    public static final int TYPE_NEW_EPISODE = 3;
    public static final int TYPE_UNFINISHED_EPISODE = 4;
    public static final int TYPE_IGNORED = 5;

    @ShowType
    public int type = TYPE_NEW_EPISODE;
    public int position;
    public final int tvshowid;
    public String title;
    public String showTitle;
    public String poster;
    public String banner;
    public String debug;
    public int season;
    public int episode;
    public float percentageSeen;
    public int totalEpisodes;
    public int episodeid;
    public int runtime;

    public Show(int tvshowid) {
        // The id is final, so an entry's identity cannot change after construction.
        this.tvshowid = tvshowid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Show show = (Show) o;

        // Two entries with the same tvshowid are equal even if every other field differs, which
        // matches hashCode returning the id.
        return tvshowid == show.tvshowid;

    }

    @Override
    public int hashCode() {
        return tvshowid;
    }

    @Override
    public int compareTo(@NonNull Show another) {
        // Negating each comparison sorts descending, so a type of 4 comes before 3, and 0.8 seen
        // comes before 0.2.
        int result = - Integer.valueOf(type).compareTo(another.type);
        if (result == 0) {
            result = - Float.valueOf(percentageSeen).compareTo(another.percentageSeen);
            if (result == 0) {
                result = - Integer.valueOf(totalEpisodes).compareTo(another.totalEpisodes);
                if (result == 0) {
                    // Only the title falls back to ascending order, so ties end up alphabetical.
                    result = showTitle.compareTo(another.showTitle);
                }
            }
        }
        return result;
    }

    public String getEpisodeLabel() {
        // Season 3, episode 7 gives "S03E07", and episode 105 gives "S03E105", because %02d is a
        // minimum width. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "S%02dE%02d", season, episode);
    }

    @Override
    public String toString() {
        return showTitle + "(" + getEpisodeLabel() + ")";
    }

    /**
     * Retained only in source, so lint checks assignments to type and nothing is enforced at
     * runtime.
     */
    @IntDef(value = {TYPE_NEW_SHOW, TYPE_NEW_SEASON, TYPE_NEW_EPISODE,
            TYPE_UNFINISHED_EPISODE, TYPE_IGNORED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }

    /**
     * Episode 1 of season 1 gives TYPE_NEW_SHOW, episode 1 of season 4 gives TYPE_NEW_SEASON, and
     * any other episode gives TYPE_NEW_EPISODE. It never assigns TYPE_UNFINISHED_EPISODE or
     * TYPE_IGNORED.
     */
    public static void setType(Show show) {
        if (show.episode == 1) {
            if (show.season == 1) {
                show.type = Show.TYPE_NEW_SHOW;
            } else {
                show.type = Show.TYPE_NEW_SEASON;
            }
        } else {
            show.type = Show.TYPE_NEW_EPISODE;
        }
    }
}
