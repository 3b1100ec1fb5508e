/*
 * A chart point adding an icon, a selected flag, a sweep and a color index; getWeight returns
 * weight2, not the inherited weight field.
 */
package app.chart;

import android.graphics.drawable.Drawable;

public class IconPoint extends DataPoint {
  public Drawable icon;

  public boolean selected;

  public float weight2;

  public float sweep;

  public int colorIndex;

  public Drawable getIcon() {
    return icon;
  }

  public float getWeight() {
    return weight2;
  }
}
