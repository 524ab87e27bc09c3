package manager;

/**
 * Starts and stops the requests handed to it.
 */
public interface Target {
    void start(Request request);

    void stop(Request request);
}
