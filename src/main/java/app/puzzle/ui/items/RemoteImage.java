/*
 * Immutable pair of a shown name and a served image's file name.
 */
package app.puzzle.ui.items;

public class RemoteImage {
    public final String name;
    public final String imageName;

    public RemoteImage(String name, String imageName) {
        this.name = name;
        this.imageName = imageName;
    }
}
