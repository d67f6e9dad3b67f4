/*
 * Holds the show list from a GetTVShows reply; it starts as an empty list.
 */
package be.galnofen.quickwatch.api.model.response;

import be.galnofen.quickwatch.api.model.TvShow;

import java.util.ArrayList;
import java.util.List;

public class GetTvShowsResult {

    public List<TvShow> tvshows = new ArrayList<>();
}
