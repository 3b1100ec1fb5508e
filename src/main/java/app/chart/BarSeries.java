/*
 * A DataSeries carrying drawing settings for one bar series, all set in an instance initializer.
 * Color and label color default to black and the stroke to 4 dp in pixels, with no dash, gradient
 * or grid, and four zeroed padding entries. getVisibleCount lets fixedCount replace the item
 * count.
 */
package app.chart;

import android.content.res.Resources;
import android.graphics.Color;

public class BarSeries extends DataSeries {
  public float strokeWidth;

  public int color;

  public boolean filled;

  public float[] dashPattern;

  public int dashPhase;

  public boolean showValues;

  public boolean smooth;

  public int labelColor;

  public boolean showGrid;

  public int[] gradientColors;

  public float[] gradientPositions;

  public int style;

  public int fixedCount;

  public float minValue;

  public float maxValue;

  public float spacing;

  public int[] padding;

  {
    // The width is 4 dp converted with the system display density, so on a density-2.0 screen it
    // is 8 px.
    strokeWidth =  4.0F *Resources.getSystem().getDisplayMetrics().density;
    color = Color.BLACK;
    filled = false;
    dashPattern = null;
    dashPhase = 0;
    showValues = false;
    smooth = false;
    labelColor = Color.BLACK;
    showGrid = false;
    gradientColors = null;
    gradientPositions = null;
    style = 0;
    fixedCount = 0;
    minValue = 0.0f;
    maxValue = 0.0f;
    spacing = 0.0f;
    padding = new int[4];
  }

  // A fixed count of 0 means all items are shown
  public int getVisibleCount() {
    // For example, with fixedCount 5 this returns 5 whatever getCount gives, and with fixedCount 0
    // and 12 items it returns 12.
    return (0 == fixedCount) ? getCount() : fixedCount;
  }
}
