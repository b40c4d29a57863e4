package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_views.xml.
 */
public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentNotchLayoutBinding notchLayout;

    @NonNull
    public final View onboardingProgress;

    @NonNull
    public final Button btnHighVariety;

    @NonNull
    public final Button btnModerateVariety;

    @NonNull
    public final Button btnLowVariety;

    private FragmentBinding(@NonNull LinearLayout rootView, @NonNull FragmentNotchLayoutBinding notchLayout, @NonNull View onboardingProgress, @NonNull Button btnHighVariety, @NonNull Button btnModerateVariety, @NonNull Button btnLowVariety) {
        this.rootView = rootView;
        this.notchLayout = notchLayout;
        this.onboardingProgress = onboardingProgress;
        this.btnHighVariety = btnHighVariety;
        this.btnModerateVariety = btnModerateVariety;
        this.btnLowVariety = btnLowVariety;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.notchLayout;
            View notchLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (notchLayoutView == null) {
                break missingId;
            }
            FragmentNotchLayoutBinding notchLayout = FragmentNotchLayoutBinding.bind(notchLayoutView);

            id = R.id.onboardingProgress;
            View onboardingProgress = ViewBindings.findChildViewById(rootView, id);
            if (onboardingProgress == null) {
                break missingId;
            }

            id = R.id.btnHighVariety;
            Button btnHighVariety = ViewBindings.findChildViewById(rootView, id);
            if (btnHighVariety == null) {
                break missingId;
            }

            id = R.id.btnModerateVariety;
            Button btnModerateVariety = ViewBindings.findChildViewById(rootView, id);
            if (btnModerateVariety == null) {
                break missingId;
            }

            id = R.id.btnLowVariety;
            Button btnLowVariety = ViewBindings.findChildViewById(rootView, id);
            if (btnLowVariety == null) {
                break missingId;
            }

            return new FragmentBinding((LinearLayout) rootView, notchLayout, onboardingProgress, btnHighVariety, btnModerateVariety, btnLowVariety);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
