package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import layoutbinding.SingleViewBinding;
import toolbarbinding.ToolbarBinding;

/**
 * View binding that OnBoardingActivity uses under one name for two layouts: activity_on_boarding.xml
 * (built by the activity through the public constructor, with its loading wrapper, the included
 * paywall loading layout and the included toolbar) and included_layout_paywall_loading.xml (bound by
 * {@link #bind(View)}, with its circularProgress).
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @Nullable
    public final SingleViewBinding loadingView;

    @Nullable
    public final AgeDialogBinding loadingPaywall;

    @Nullable
    public final ToolbarBinding tbToolbar;

    /** The toolbar include under the name OnBoardingActivity's helpers give it (bar, progress, back icon). */
    public final ToolbarBinding content;

    @Nullable
    public final CircularProgressIndicator circularProgress;

    public AgeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull SingleViewBinding loadingView,
            @NonNull AgeDialogBinding loadingPaywall, @NonNull ToolbarBinding tbToolbar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.loadingPaywall = loadingPaywall;
        this.tbToolbar = tbToolbar;
        this.content = tbToolbar;
        this.circularProgress = null;
    }

    private AgeDialogBinding(@NonNull View rootView, @NonNull CircularProgressIndicator circularProgress) {
        this.rootView = rootView;
        this.loadingView = null;
        this.loadingPaywall = null;
        this.tbToolbar = null;
        this.content = null;
        this.circularProgress = circularProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AgeDialogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.circularProgress;
            CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
            if (circularProgress == null) {
                break missingId;
            }
            return new AgeDialogBinding(rootView, circularProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
