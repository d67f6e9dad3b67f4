/*
 * Holds a tab's title, empty-list text and show type, each final and set once.
 */
package be.galnofen.quickwatch.show.ui;

public class TabDef {
    public final String title;
    public final String emptyText;
    public final int showType;

    public TabDef(String title, String emptyText, int showType) {
        this.title = title;
        this.emptyText = emptyText;
        this.showType = showType;
    }
}
