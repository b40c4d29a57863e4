package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of layout_on_boarding_how_to_plan_your_meals_included_layout.xml.
 */
public final class LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_on_boarding_how_to_plan_your_meals_included_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding((LinearLayout) rootView);
    }
}
