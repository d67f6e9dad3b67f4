/*
 * Holds one reply from a GetEpisodes batch: its numeric id and its result.
 */
package be.galnofen.quickwatch.api.model.response;

public class GetEpisodesResponse {

    public int id;

    public GetEpisodesResult result;
}
