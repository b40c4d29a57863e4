package databinding;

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
 * View binding of layout_on_boarding_how_to_plan_your_meals.xml.
 */
public final class LayoutOnBoardingHowToPlanYourMealsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding includedLayout;

    @NonNull
    public final View userOption;

    @NonNull
    public final View draletoOption;

    /** The screen's footer, which the fragment hides when it is shown as a dialog. */
    @NonNull
    public final View footerView;

    private LayoutOnBoardingHowToPlanYourMealsBinding(@NonNull LinearLayout rootView, @NonNull LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding includedLayout, @NonNull View userOption, @NonNull View draletoOption, @NonNull View footerView) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.userOption = userOption;
        this.draletoOption = draletoOption;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_on_boarding_how_to_plan_your_meals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnBoardingHowToPlanYourMealsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.includedLayout;
            View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (includedLayoutView == null) {
                break missingId;
            }
            LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding includedLayout = LayoutOnBoardingHowToPlanYourMealsIncludedLayoutBinding.bind(includedLayoutView);

            id = R.id.userOption;
            View userOption = ViewBindings.findChildViewById(rootView, id);
            if (userOption == null) {
                break missingId;
            }

            id = R.id.draletoOption;
            View draletoOption = ViewBindings.findChildViewById(rootView, id);
            if (draletoOption == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new LayoutOnBoardingHowToPlanYourMealsBinding((LinearLayout) rootView, includedLayout, userOption, draletoOption, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
