package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root and the ComposeView inside it; the constructor stores both and
 * checks nothing.
 */
public final class ComposeContentBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /** The same root under the name the view holders read (BindingViewHolder). */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ComposeView composeView;

    public ComposeContentBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.root = rootView;
        this.composeView = composeView;
    }
}
