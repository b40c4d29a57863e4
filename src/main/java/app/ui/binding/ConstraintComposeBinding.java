package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Pairs a ConstraintLayout root with its ComposeView.
 */
public final class ConstraintComposeBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    /**
     * Stores both arguments as they are and does no lookup or checking.
     */
    public ConstraintComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    // The first layout is not stored; rootView takes the second one.
    public ConstraintComposeBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout rootView,
                                    @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }
}
