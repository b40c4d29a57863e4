package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a root layout, a nested ConstraintLayout and a divider view, assigned without any
 * checks.
 */
public final class DualLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final View divider;

    public DualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout innerLayout, @NonNull View divider) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.divider = divider;
    }

    /** The root layout (rootView) under the name view-binding callers read it by. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
