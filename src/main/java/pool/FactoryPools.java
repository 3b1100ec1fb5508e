/*
 * Builds object pools from androidx Pools. A factory fills misses, and a resetter runs on every
 * release. Pooled objects that implement Poolable get their released flag kept in step.
 */
package pool;

import android.util.Log;
import androidx.core.util.Pools;

import java.util.List;

public final class FactoryPools {


  /**
   * Pool of Poolable objects with capacity size and a resetter that does nothing.
   */
  public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
    return createPool(new Pools.SimplePool<T>(size), factory, FactoryPools.<T>noOpResetter());
  }

  public static <T> Pools.Pool<List<T>> createListPool() {
    // List pool with capacity 20, using ListFactory to create lists and ListResetter to reset
    // them.
    return createPool(new Pools.SimplePool<List<T>>(20), new ListFactory<T>(), new ListResetter<T>());
  }

  public static <T> Pools.Pool<T> createPool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
    return new SimplePool<T>(delegate, factory, resetter);
  }

  private static <T> Resetter<T> noOpResetter() {
    //noinspection unchecked
    return (Resetter<T>) noOpResetter;
  }

  public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
    @Override public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Wrapper that adds creation on a miss and reset on release to a delegate pool. The delegate
   * alone decides how many released objects are kept.
   */
  private static final class SimplePool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> delegate;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public SimplePool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override public T acquire() {
      T result = delegate.acquire();
      // An empty delegate returns null, and the factory then builds a new object; the log line is
      // written only when verbose logging is enabled for the FactoryPools tag.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Poolable objects must return a PoolState.Default from getPoolState, or this cast throws
      // ClassCastException.
      if (result instanceof Poolable) {
        ((PoolState.Default) ((Poolable) result).getPoolState()).released = false;
      }
      return result;
    }

    @Override public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.Default) ((Poolable) instance).getPoolState()).released = true;
      }
      // The object is reset before it returns to the delegate, and it is reset even when the
      // delegate refuses it.
      resetter.reset(instance);
      // Returns the delegate's answer, which is false when the pool is full and the instance is
      // dropped.
      return delegate.release(instance);
    }
  }

  /**
   * Makes new objects when the pool has none to hand out.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Clears an object's state on release so the next acquire receives it ready for reuse.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Implemented by pooled objects whose released state the pool tracks.
   */
  public interface Poolable {
    PoolState getPoolState();
  }

}
