/*
 * Holds the episode list from a GetEpisodes reply; it starts as an empty list.
 */
package be.galnofen.quickwatch.api.model.response;

import be.galnofen.quickwatch.api.model.Episode;

import java.util.ArrayList;
import java.util.List;

public class GetEpisodesResult {

    public List<Episode> episodes = new ArrayList<>();
}
