/*
 * Builds a Player.Open request for one episode with a resume flag. The id is "play-" plus the
 * episode id, so episode 42 gives "play-42"; params carry an Item naming the episode and Options
 * holding the flag.
 */
package be.galnofen.quickwatch.api.model.request;

import be.galnofen.quickwatch.api.model.Item;

public class OpenPlayerRequest extends KodiRequest {

    private class Params {

        final Item item = new Item();

        final Options options;

        public Params(final int episodeId, final boolean resumePoint) {
            item.episodeid = episodeId;
            options = new Options();
            options.resume = resumePoint;
        }
    }

    Params params;

    public OpenPlayerRequest(final int episodeId, final boolean resumePoint) {
        super("play-" + episodeId, "Player.Open");
        this.params = new Params(episodeId, resumePoint);
    }
}
