/*
 * Holds a city's display name and the image resource id that CityAdapter loads through GlideApp.
 */
package app.puzzle.ui;

public class CityItem {

  public final String name;

  public final int imageResId;

  public CityItem(String name, int imageResId) {
    this.name = name;
    this.imageResId = imageResId;
  }

  public int getImageResId() {
    return imageResId;
  }

  public String getName() {
    return name;
  }

}
