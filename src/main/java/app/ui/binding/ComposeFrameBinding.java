package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_plan_frame.xml.
 */
public final class ComposeFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button calorieButton;

    public ComposeFrameBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull Button calorieButton) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.calorieButton = calorieButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_plan_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeFrameBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.compose_view_2;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.calorieButton;
            Button calorieButton = ViewBindings.findChildViewById(rootView, id);
            if (calorieButton == null) {
                break missingId;
            }

            return new ComposeFrameBinding((FrameLayout) rootView, composeView, calorieButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The binding of a frame whose layout holds the compose view and no calorie button
     * (PlanFrameFragment, PriveRiaBottomSheet bind their own layouts this way): {@link #calorieButton}
     * stays null.
     */
    public ComposeFrameBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this(rootView, composeView, null);
    }
}
