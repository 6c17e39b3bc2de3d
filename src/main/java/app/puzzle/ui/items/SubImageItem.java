/*
 * Immutable pair of a sub-image file name and its status string from resources.
 */
package app.puzzle.ui.items;

public class SubImageItem {
    public final String imageName;
    public final String status;

    public SubImageItem(String imageName, String status) {
        this.imageName = imageName;
        this.status = status;
    }
}
