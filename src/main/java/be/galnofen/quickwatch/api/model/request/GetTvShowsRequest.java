/*
 * Builds a VideoLibrary.GetTVShows request with the fixed id "libTvShows" and a fixed property
 * list covering the fields that TvShow reads.
 */
package be.galnofen.quickwatch.api.model.request;

public class GetTvShowsRequest extends KodiRequest {

    Params params = new Params();

    public GetTvShowsRequest() {
        super("libTvShows", "VideoLibrary.GetTVShows");
    }

    private class Params {

        String[] properties = new String[]{
                "title",
                "year",
                "episode",
                "watchedepisodes",
                "season",
                "playcount",
                "lastplayed",
                "art"
        };
    }
}
