package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_onboarding_suggestion_type.xml (InitialOnboardingSuggestionTypeFragment). typeOneView
 * and typeTwoView are the two options under the names SuggestionTypeClickHandler uses.
 */
public final class InitialOnboardingSuggestionTypeBinding implements ViewBinding {
    /** The sheet handle shown when the screen is edited from a bottom sheet. */
    public static final class SheetHandle {
        @NonNull
        private final FrameLayout rootView;

        SheetHandle(@NonNull FrameLayout rootView) {
            this.rootView = rootView;
        }

        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SheetHandle includedBinding;

    @NonNull
    public final LinearLayout optionZeroLayout;

    @NonNull
    public final LinearLayout optionOneLayout;

    @NonNull
    public final View footerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout typeOneView;

    @NonNull
    public final LinearLayout typeTwoView;

    private InitialOnboardingSuggestionTypeBinding(@NonNull LinearLayout rootView, @NonNull SheetHandle includedBinding, @NonNull LinearLayout optionZeroLayout, @NonNull LinearLayout optionOneLayout, @NonNull View footerView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.optionZeroLayout = optionZeroLayout;
        this.optionOneLayout = optionOneLayout;
        this.footerView = footerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.typeOneView = optionZeroLayout;
        this.typeTwoView = optionOneLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnboardingSuggestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialOnboardingSuggestionTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_onboarding_suggestion_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnboardingSuggestionTypeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.includedBinding;
            FrameLayout includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }

            id = R.id.optionZeroLayout;
            LinearLayout optionZeroLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionZeroLayout == null) {
                break missingId;
            }

            id = R.id.optionOneLayout;
            LinearLayout optionOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionOneLayout == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new InitialOnboardingSuggestionTypeBinding((LinearLayout) rootView, new SheetHandle(includedBinding), optionZeroLayout, optionOneLayout, footerView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
