/*
 * Provides one shared click listener, INSTANCE, whose onClick does nothing.
 */
package app.ui.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
