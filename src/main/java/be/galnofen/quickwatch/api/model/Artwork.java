/*
 * Holds the banner and poster strings from a show's art.
 */
package be.galnofen.quickwatch.api.model;

public class Artwork {

    public String banner;

    public String poster;
}
