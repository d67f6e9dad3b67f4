/*
 * Holds the resume flag in OpenPlayerRequest's params.
 */
package be.galnofen.quickwatch.api.model.request;

public class Options {

    public boolean resume;
}
