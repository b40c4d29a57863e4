/*
 * Applies fixed left, top and right padding to a view, and derives its bottom padding from the
 * window insets.
 */
package profile.callbacks;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;

    public WindowInsetsPaddingListener(int paddingLeft, int paddingTop, int paddingRight) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Bottom padding is the largest bottom inset among the requested inset type masks.
        int paddingBottom = Math.max(insets.getInsets(2).bottom,
                Math.max(insets.getInsets(519).bottom, insets.getInsets(64).bottom));
        view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, paddingBottom);
        // The insets are returned as received, not consumed, so they are still passed on to the
        // remaining views.
        return insets;
    }
}
