package util;

/**
 * Placeholder task whose execute method deliberately does nothing.
 */
public class EmptyTask {
    public void execute() {
        //do nothing
    }
}
