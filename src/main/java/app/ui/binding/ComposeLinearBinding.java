package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a plan day row whose root is a LinearLayout (app.priveria.OverlayDayHolder takes
 * rootLayout as its item view). No caller inflates it or reads a child view, so it holds just the
 * root.
 */
public final class ComposeLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ComposeLinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
