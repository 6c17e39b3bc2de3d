/*
 * Immutable pair of a shown name and a local image file's path.
 */
package app.puzzle.ui.items;

public class LocalImage {
    public final String name;
    public final String filePath;

    public LocalImage(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }
}
