/*
 * Builds a VideoLibrary.GetEpisodes request for one show. The params ask for episodes whose
 * playcount is 0, sorted ascending by label, limited to start 0 and end 1, together with the
 * listed properties. The request id is the position written as a decimal string, so position 3
 * gives id "3".
 */
package be.galnofen.quickwatch.api.model.request;

public class GetEpisodesRequest extends KodiRequest {

    public Params params;

    public GetEpisodesRequest(final int position, final int tvShowId) {
        super(Integer.toString(position), "VideoLibrary.GetEpisodes");
        this.params = new Params(tvShowId);
    }

    private class Filter {

        String field = "playcount";
        String operator = "is";
        String value = "0";
    }

    private class Limits {

        int start = 0;
        int end = 1;
    }

    private class Sort {

        String order = "ascending";
        String method = "label";
    }

    public class Params {

        public final int tvshowid;
        /**
         * These names must match the fields declared in Episode for the reply to fill them.
         */
        String[] properties = new String[]{
                "episode",
                "season",
                "runtime",
                "playcount",
                "lastplayed",
                "title",
                "resume"
        };

        Filter filter = new Filter();

        Limits limits = new Limits();

        Sort sort = new Sort();

        public Params(final int tvShowId) {
            this.tvshowid = tvShowId;
        }
    }
}
