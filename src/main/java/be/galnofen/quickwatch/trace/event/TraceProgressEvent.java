/*
 * Carries one line of connection-test log text, fixed at construction.
 */
package be.galnofen.quickwatch.trace.event;

public class TraceProgressEvent {

    public final String text;

    public TraceProgressEvent(String text) {
        this.text = text;
    }

}
