/*
 * Builds a parameterless request that uses "JSONRPC.Version" as both its id and its method.
 */
package be.galnofen.quickwatch.api.model.request;

public class GetVersionRequest extends KodiRequest {

    public GetVersionRequest() {
        super("JSONRPC.Version", "JSONRPC.Version");
    }
}
