package A;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_fasting_number_of_meals.xml, the fasting screen's number-of-meals page
 * (FastingNumberOfMealsFragment adds a NumberOfMealsFragment into its FrameLayoutFasting).
 */
public final class ContentInfoParams implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayoutFasting;

    private ContentInfoParams(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayoutFasting) {
        this.rootView = rootView;
        this.frameLayoutFasting = frameLayoutFasting;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentInfoParams inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fasting_number_of_meals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FrameLayout frameLayoutFasting = ViewBindings.findChildViewById(root, R.id.FrameLayoutFasting);
        if (frameLayoutFasting == null) {
            String missingId = root.getResources().getResourceName(R.id.FrameLayoutFasting);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ContentInfoParams((FrameLayout) root, frameLayoutFasting);
    }
}
