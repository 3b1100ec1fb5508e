/*
 * Base type holding a series' points in one final list that getItems returns directly, so callers
 * add and remove points through it; scale starts at 1 and animated at false.
 */
package app.chart;

import java.util.ArrayList;

public abstract class DataSeries {
  public final ArrayList<DataPoint> items = new ArrayList<>();

  public boolean animated;

  public float scale;

  {
    scale = 1.0F;
    animated = false;
  }

  public float getValue(int index) {
    // An index outside 0 to getCount() − 1 throws IndexOutOfBoundsException, as in getItem.
    return items.get(index).value;
  }

  public DataPoint getItem(int index) {
    return items.get(index);
  }

  public ArrayList<DataPoint> getItems() {
    return items;
  }

  public int getCount() {
    return items.size();
  }

  public String toString() {
    return items.toString();
  }
}
