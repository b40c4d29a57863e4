package app.onboarding.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of included_layout_weight.xml.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View maleOption;

    @NonNull
    public final View femaleOption;

    @NonNull
    public final LinearLayout contentLayout;

    private IncludedLayoutBinding(@NonNull LinearLayout rootView, @NonNull View maleOption, @NonNull View femaleOption, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.maleOption = maleOption;
        this.femaleOption = femaleOption;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.included_layout_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.maleOption;
            View maleOption = ViewBindings.findChildViewById(rootView, id);
            if (maleOption == null) {
                break missingId;
            }

            id = R.id.femaleOption;
            View femaleOption = ViewBindings.findChildViewById(rootView, id);
            if (femaleOption == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new IncludedLayoutBinding((LinearLayout) rootView, maleOption, femaleOption, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
