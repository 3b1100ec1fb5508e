package pool;

/**
 * The state a Poolable keeps about its pool: Default records whether it was released.
 */
public abstract class PoolState {

  public static final class Default extends PoolState {
    /**
     * A new Default starts with released false.
     */
    public boolean released;
  }
}
