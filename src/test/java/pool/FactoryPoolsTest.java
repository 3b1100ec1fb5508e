/*
 * Tests the pools that FactoryPools builds on androidx Pools. A factory pool must create an object
 * only when it is empty and must reuse released objects. A list pool must empty lists as they are
 * released.
 */
package pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Minimal poolable whose PoolState.Default records, through its released flag, whether the
     * pool currently holds it.
     */
    static final class Item implements FactoryPools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void poolCreatesOnEmptyAndReusesReleasedInstances() {
        // The counter is an array so the factory lambda can change it.
        int[] created = {0};
        // The pool has capacity 2 and a counting factory; acquiring from the empty pool must call
        // the factory once.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, () -> {
            created[0]++;
            return new Item();
        });
        Item item = pool.acquire();
        assertEquals(1, created[0]);
        // Release returns true while there is room and marks the item released; acquiring again
        // returns the same instance, clears the flag and creates nothing new.
        assertTrue(pool.release(item));
        assertTrue(item.state.released);
        assertSame(item, pool.acquire());
        assertFalse(item.state.released);
        assertEquals(1, created[0]);
    }

    @Test
    public void listPoolClearsListsOnRelease() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        // Release clears the list, so the next acquire gets the same instance back, empty.
        pool.release(list);
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }
}
