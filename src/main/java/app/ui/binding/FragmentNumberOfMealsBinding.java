package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_number_of_meals.xml.
 */
public final class FragmentNumberOfMealsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentNumberOfMealsBottomSheetHeaderBinding bottomSheetHeader;

    @NonNull
    public final FragmentNumberOfMealsIncludedLayoutBinding includedLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final RecyclerView mealsRecycler;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final LinearLayout layoutPlan;

    @NonNull
    public final LinearLayout layoutFasting;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View lyRestoreValues;

    @NonNull
    public final View lyRestoreValuesFasting;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView planPercentText;

    @NonNull
    public final TextView fastingPercentText;

    /** The plan and fasting totals under the names that the meal rows use. */
    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView totalTextAlt;

    /** The labels beside the totals, coloured with them. */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusTextAlt;

    private FragmentNumberOfMealsBinding(@NonNull LinearLayout rootView, @NonNull FragmentNumberOfMealsBottomSheetHeaderBinding bottomSheetHeader, @NonNull FragmentNumberOfMealsIncludedLayoutBinding includedLayout, @NonNull TextView titleText, @NonNull TextView unitText, @NonNull RecyclerView mealsRecycler, @NonNull ImageView imgPremium, @NonNull LinearLayout layoutPlan, @NonNull LinearLayout layoutFasting, @NonNull LinearLayout contentLayout, @NonNull View lyRestoreValues, @NonNull View lyRestoreValuesFasting, @NonNull Button saveButton, @NonNull TextView planPercentText, @NonNull TextView fastingPercentText, @NonNull TextView statusText, @NonNull TextView statusTextAlt) {
        this.rootView = rootView;
        this.bottomSheetHeader = bottomSheetHeader;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.unitText = unitText;
        this.mealsRecycler = mealsRecycler;
        this.imgPremium = imgPremium;
        this.layoutPlan = layoutPlan;
        this.layoutFasting = layoutFasting;
        this.contentLayout = contentLayout;
        this.lyRestoreValues = lyRestoreValues;
        this.lyRestoreValuesFasting = lyRestoreValuesFasting;
        this.saveButton = saveButton;
        this.planPercentText = planPercentText;
        this.fastingPercentText = fastingPercentText;
        this.totalText = planPercentText;
        this.totalTextAlt = fastingPercentText;
        this.statusText = statusText;
        this.statusTextAlt = statusTextAlt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_number_of_meals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.bottomSheetHeader;
            View bottomSheetHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHeaderView == null) {
                break missingId;
            }
            FragmentNumberOfMealsBottomSheetHeaderBinding bottomSheetHeader = FragmentNumberOfMealsBottomSheetHeaderBinding.bind(bottomSheetHeaderView);

            id = R.id.includedLayout;
            View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (includedLayoutView == null) {
                break missingId;
            }
            FragmentNumberOfMealsIncludedLayoutBinding includedLayout = FragmentNumberOfMealsIncludedLayoutBinding.bind(includedLayoutView);

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unitText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.mealsRecycler;
            RecyclerView mealsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mealsRecycler == null) {
                break missingId;
            }

            id = R.id.imgPremium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.layoutPlan;
            LinearLayout layoutPlan = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlan == null) {
                break missingId;
            }

            id = R.id.layoutFasting;
            LinearLayout layoutFasting = ViewBindings.findChildViewById(rootView, id);
            if (layoutFasting == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.lyRestoreValues;
            View lyRestoreValues = ViewBindings.findChildViewById(rootView, id);
            if (lyRestoreValues == null) {
                break missingId;
            }

            id = R.id.lyRestoreValuesFasting;
            View lyRestoreValuesFasting = ViewBindings.findChildViewById(rootView, id);
            if (lyRestoreValuesFasting == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.planPercentText;
            TextView planPercentText = ViewBindings.findChildViewById(rootView, id);
            if (planPercentText == null) {
                break missingId;
            }

            id = R.id.fastingPercentText;
            TextView fastingPercentText = ViewBindings.findChildViewById(rootView, id);
            if (fastingPercentText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.statusTextAlt;
            TextView statusTextAlt = ViewBindings.findChildViewById(rootView, id);
            if (statusTextAlt == null) {
                break missingId;
            }

            return new FragmentNumberOfMealsBinding((LinearLayout) rootView, bottomSheetHeader, includedLayout, titleText, unitText, mealsRecycler, imgPremium, layoutPlan, layoutFasting, contentLayout, lyRestoreValues, lyRestoreValuesFasting, saveButton, planPercentText, fastingPercentText, statusText, statusTextAlt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
