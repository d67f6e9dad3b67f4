/*
 * Holds the JSON-RPC 2.0 envelope fields (jsonrpc, method and id); subclasses add their own
 * params.
 */
package be.galnofen.quickwatch.api.model.request;

public class KodiRequest {

    final String method;
    final String jsonrpc = "2.0";
    String id;

    public KodiRequest(final String id, final String method) {
        this.id = id;
        this.method = method;
    }
}
