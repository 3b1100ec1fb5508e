/*
 * Checks that a BarSeries exposes its IconPoint items by count, index and value, that its visible
 * count falls back to the item count, and the exact text both types print.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /**
     * Builds a point with all four public fields set, so each test gives label, value and
     * coordinates in one call.
     */
    private static IconPoint point(String label, float value, float x, float y) {
        IconPoint p = new IconPoint();
        p.label = label;
        p.value = value;
        p.x = x;
        p.y = y;
        return p;
    }

    @Test
    public void barSeriesReadsItsPoints() {
        BarSeries series = new BarSeries();
        IconPoint second = point("b", 2.5f, 1f, 0f);
        series.items.add(point("a", 1.5f, 0f, 0f));
        series.items.add(second);
        assertEquals(2, series.getCount());
        assertSame(second, series.getItem(1));
        assertEquals(1.5f, series.getValue(0), 0f);
        // A fixed count of 0 shows every point; any other value is shown as it is.
        assertEquals(2, series.getVisibleCount());
        // Setting 5 while only 2 items exist shows that the fixed count is not capped by the item
        // count.
        series.fixedCount = 5;
        assertEquals(5, series.getVisibleCount());
    }

    @Test
    public void pointAndSeriesToString() {
        IconPoint p = point("a", 1.5f, 2f, 3f);
        // Each field sits on its own line, the label followed by a space and the coordinates
        // written as "X = " and "Y = "; a series prints its items inside square brackets.
        assertEquals("Label=a \nValue=1.5\nX = 2.0\nY = 3.0", p.toString());
        BarSeries series = new BarSeries();
        series.items.add(p);
        assertEquals("[Label=a \nValue=1.5\nX = 2.0\nY = 3.0]", series.toString());
    }
}
