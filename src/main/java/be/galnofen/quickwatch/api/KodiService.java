/*
 * Declares the Retrofit interface for a Kodi JSON-RPC endpoint: every method POSTs its body to
 * /jsonrpc, and the body's method field selects the remote call. The leading slash makes the path
 * absolute on the host of the base URL. Responses arrive as RxJava Observables; the Void methods
 * discard the reply body.
 */
package be.galnofen.quickwatch.api;

import be.galnofen.quickwatch.api.model.request.GetEpisodesRequest;
import be.galnofen.quickwatch.api.model.request.GetTvShowsRequest;
import be.galnofen.quickwatch.api.model.request.GetVersionRequest;
import be.galnofen.quickwatch.api.model.request.OpenPlayerRequest;
import be.galnofen.quickwatch.api.model.request.SetEpisodeDetailsRequest;
import be.galnofen.quickwatch.api.model.request.SimplePlayerRequest;
import be.galnofen.quickwatch.api.model.request.SimpleRequest;
import be.galnofen.quickwatch.api.model.response.GetEpisodesResponse;
import be.galnofen.quickwatch.api.model.response.GetTvShowsResponse;
import be.galnofen.quickwatch.api.model.response.GetVersionResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface KodiService {

    @POST("/jsonrpc")
    Observable<GetTvShowsResponse> getTvShows(@Body GetTvShowsRequest body);

    /**
     * Sends a list of requests as a single batch body and expects a list of responses back.
     */
    @POST("/jsonrpc")
    Observable<List<GetEpisodesResponse>> getEpisodes(@Body List<GetEpisodesRequest> request);

    @POST("/jsonrpc")
    Observable<Void> openPlayer(@Body OpenPlayerRequest body);

    @POST("/jsonrpc")
    Observable<Void> setEpisodeDetails(@Body SetEpisodeDetailsRequest body);

    @POST("/jsonrpc")
    Observable<GetVersionResponse> getVersion(@Body GetVersionRequest body);

    @POST("/jsonrpc")
    Observable<Void> doSimpleRequest(@Body SimpleRequest body);

    @POST("/jsonrpc")
    Observable<Void> doSimplePlayerRequest(@Body SimplePlayerRequest body);
}
