/*
 * Holds one episode's fields from a GetEpisodes reply, including its resume position.
 */
package be.galnofen.quickwatch.api.model;

public class Episode {

    public int episodeid;
    public int season;
    public int episode;
    public int runtime;
    public String lastplayed;
    public String title;
    public Resume resume;
}
