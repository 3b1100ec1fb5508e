package pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the empty lists a list pool hands out when it has none to reuse.
 */
public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @Override public List<T> create() {
    // Each call returns a new empty list, so no two callers share one.
    return new ArrayList<T>();
  }
}
