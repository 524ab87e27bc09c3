package manager;

/**
 * Marks a class that takes part in loading a resource.
 */
public interface ResourceCallback {
}
