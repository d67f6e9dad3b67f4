/*
 * Wraps the result of a GetTVShows reply.
 */
package be.galnofen.quickwatch.api.model.response;

public class GetTvShowsResponse {

    public GetTvShowsResult result;
}
