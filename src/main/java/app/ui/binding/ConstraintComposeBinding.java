/*
 * Holds a ConstraintLayout root, its ComposeView and, when built by bind, the loading overlay
 * view. The two public constructors take views the caller already found and leave the overlay
 * null. Only bind, through the private constructor, looks the overlay up and stores it. Code
 * reading loadingScanProductLayout must therefore handle null unless the instance came from bind.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.dalrivo.technologies.Draleto.R;

public final class ConstraintComposeBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    /** The loading overlay shown while a scanned label is read; null for the two-view forms. */
    public final View loadingScanProductLayout;

    public ConstraintComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.loadingScanProductLayout = null;
    }

    // The first layout is not stored; rootView takes the second one.
    public ConstraintComposeBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout rootView,
                                    @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.loadingScanProductLayout = null;
    }

    /**
     * Called only from bind, so a non-null overlay always comes from a successful lookup.
     */
    private ConstraintComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
                                     @NonNull View loadingScanProductLayout) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.loadingScanProductLayout = loadingScanProductLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds fragment_create_food_with_photo.xml: its compose view and the loading overlay. */
    @NonNull
    public static ConstraintComposeBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so the exception names the first absent view. If the
        // compose view is not found, the overlay is never searched and composeView is reported.
        int id = R.id.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = R.id.loadingScanProductLayout;
            View loadingScanProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingScanProductLayout != null) {
                // The cast comes last; a ViewGroup root holding both children but not a
                // ConstraintLayout throws ClassCastException here.
                return new ConstraintComposeBinding((ConstraintLayout) rootView, composeView, loadingScanProductLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
