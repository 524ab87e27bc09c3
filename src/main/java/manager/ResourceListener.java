/*
 * One callback method that receives the Activity instance that has just been created.
 */
package manager;

import android.app.Activity;

/**
 * Told when the activity that owns a resource is created.
 */
public interface ResourceListener {
    void onActivityCreated(Activity activity);
}
