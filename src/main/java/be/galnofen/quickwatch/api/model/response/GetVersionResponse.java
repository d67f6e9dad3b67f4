package be.galnofen.quickwatch.api.model.response;

public class GetVersionResponse {

    public GetVersionResult result;

    @Override
    public String toString() {
        // Delegates to result, formatted as major.minor.patch; "null" for a reply with no result.
        return String.valueOf(result);
    }
}
