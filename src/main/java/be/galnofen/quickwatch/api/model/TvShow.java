/*
 * Holds one show from a GetTVShows reply, with helpers derived from its episode counts.
 */
package be.galnofen.quickwatch.api.model;

public class TvShow {

    public int tvshowid;
    public String label;
    public String title;
    public int episode;
    public int watchedepisodes;
    public Artwork art;

    public boolean isEnded() {
        // Also true when both counts are zero.
        return watchedepisodes == episode;
    }

    public float getPercentageSeen() {
        // Float division: 3 watched of 12 gives 0.25; with episode 0 the result is NaN or
        // Infinity.
        return (float) watchedepisodes / episode;
    }

    @Override
    public String toString() {
        return title + "(" + tvshowid + ")";
    }
}
