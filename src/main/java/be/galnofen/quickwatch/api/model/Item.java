/*
 * Names the episode that OpenPlayerRequest asks the player to open.
 */
package be.galnofen.quickwatch.api.model;

public class Item {

    public int episodeid;
}
