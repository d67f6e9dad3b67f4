/*
 * Holds the resume position of an Episode as a float.
 */
package be.galnofen.quickwatch.api.model;

public class Resume {

    public float position;
}
