/*
 * Pairs a row's ConstraintLayout root with its ComposeView. bind finds the view under an existing
 * root and throws when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrivo.technologies.Draleto.R;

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

    /** Binds an inflated row whose ConstraintLayout root holds the ComposeView with id composeView. */
    @NonNull
    public static ComposeContentBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself, not only its descendants, unlike the
        // ViewBindings.findChildViewById lookups in the other bindings.
        ComposeView composeView = rootView.findViewById(R.id.composeView);
        if (composeView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.composeView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup succeeds, so a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ComposeContentBinding((ConstraintLayout) rootView, composeView);
    }
}
