package manager;

/**
 * A request that a {@link Target} starts and stops.
 */
public interface Request {
    void onStart();
}
