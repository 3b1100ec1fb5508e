/*
 * Base type for one chart point: a label and value plus position, radius, angle, weight, colors
 * and a visible flag for drawing code to fill in. toString prints the label, value, x and y on
 * separate lines.
 */
package app.chart;

public abstract class DataPoint {
  public String label;

  public int color;

  public int[] colors;

  public float value;

  public float x;

  public float y;

  public float radius;

  public float angle;

  public float weight;

  public boolean visible;

  public String toString() {
    StringBuilder sb= new StringBuilder();
    sb.append("Label=").append(label).append(" \n");
    sb.append("Value=").append(value).append("\n");
    sb.append("X = ").append(x).append("\n");
    sb.append("Y = ").append(y);
    return sb.toString();
  }
}
