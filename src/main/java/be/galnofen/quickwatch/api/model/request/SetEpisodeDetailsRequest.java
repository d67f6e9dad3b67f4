/*
 * Builds a VideoLibrary.SetEpisodeDetails request that marks one episode as seen or unseen. The id
 * is "setdetails-" plus the episode id, for example "setdetails-42".
 */
package be.galnofen.quickwatch.api.model.request;

public class SetEpisodeDetailsRequest extends KodiRequest {

    private class Params {

        final int episodeid;

        int playcount = 0;
        String lastplayed = "";

        public Params(final int episodeId, final boolean seen) {
            this.episodeid = episodeId;
            // Seen maps to playcount 1; unseen maps to 0.
            playcount = seen ? 1 : 0;
        }
    }

    Params params;

    public SetEpisodeDetailsRequest(final int episodeId, final boolean seen) {
        super("setdetails-" + episodeId, "VideoLibrary.SetEpisodeDetails");
        this.params = new Params(episodeId, seen);
    }
}
