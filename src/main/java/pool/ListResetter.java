package pool;

import java.util.List;

/**
 * Empties a list as it goes back into its pool.
 */
public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override public void reset(List<T> object) {
    // Clearing here means a list handed out again starts empty.
    object.clear();
  }
}
