package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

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
 * View binding of fast_time_views.xml.
 */
public final class FastTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View recommendedOption;

    @NonNull
    public final View highProteinOption;

    @NonNull
    public final View lowFatOption;

    @NonNull
    public final View lowCarbOption;

    @NonNull
    public final View ketoOption;

    @NonNull
    public final View plannerHeader;

    @NonNull
    public final FastTimeIncludedLayoutBinding includedLayout;

    private FastTimeBinding(@NonNull LinearLayout rootView, @NonNull View recommendedOption, @NonNull View highProteinOption, @NonNull View lowFatOption, @NonNull View lowCarbOption, @NonNull View ketoOption, @NonNull View plannerHeader, @NonNull FastTimeIncludedLayoutBinding includedLayout) {
        this.rootView = rootView;
        this.recommendedOption = recommendedOption;
        this.highProteinOption = highProteinOption;
        this.lowFatOption = lowFatOption;
        this.lowCarbOption = lowCarbOption;
        this.ketoOption = ketoOption;
        this.plannerHeader = plannerHeader;
        this.includedLayout = includedLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fast_time_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastTimeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.recommendedOption;
            View recommendedOption = ViewBindings.findChildViewById(rootView, id);
            if (recommendedOption == null) {
                break missingId;
            }

            id = R.id.highProteinOption;
            View highProteinOption = ViewBindings.findChildViewById(rootView, id);
            if (highProteinOption == null) {
                break missingId;
            }

            id = R.id.lowFatOption;
            View lowFatOption = ViewBindings.findChildViewById(rootView, id);
            if (lowFatOption == null) {
                break missingId;
            }

            id = R.id.lowCarbOption;
            View lowCarbOption = ViewBindings.findChildViewById(rootView, id);
            if (lowCarbOption == null) {
                break missingId;
            }

            id = R.id.ketoOption;
            View ketoOption = ViewBindings.findChildViewById(rootView, id);
            if (ketoOption == null) {
                break missingId;
            }

            id = R.id.plannerHeader;
            View plannerHeader = ViewBindings.findChildViewById(rootView, id);
            if (plannerHeader == null) {
                break missingId;
            }

            id = R.id.includedLayout;
            View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (includedLayoutView == null) {
                break missingId;
            }
            FastTimeIncludedLayoutBinding includedLayout = FastTimeIncludedLayoutBinding.bind(includedLayoutView);

            return new FastTimeBinding((LinearLayout) rootView, recommendedOption, highProteinOption, lowFatOption, lowCarbOption, ketoOption, plannerHeader, includedLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
