package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_welcome.xml (WelcomeFragment). primaryButton and secondaryAction are the
 * sign-up button and the log-in text under the names that app.welcome's coroutines use.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonOnboardingWelcome;

    @NonNull
    public final LinearLayout loginOptionLayout;

    @NonNull
    public final TextView loginOptionText;

    @NonNull
    public final TextView textViewOptionOne;

    @NonNull
    public final TextView textViewOptionTwo;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView secondaryAction;

    public FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOnboardingWelcome,
            @NonNull LinearLayout loginOptionLayout, @NonNull TextView loginOptionText,
            @NonNull TextView textViewOptionOne, @NonNull TextView textViewOptionTwo) {
        this.rootView = rootView;
        this.buttonOnboardingWelcome = buttonOnboardingWelcome;
        this.loginOptionLayout = loginOptionLayout;
        this.loginOptionText = loginOptionText;
        this.textViewOptionOne = textViewOptionOne;
        this.textViewOptionTwo = textViewOptionTwo;
        this.primaryButton = buttonOnboardingWelcome;
        this.secondaryAction = loginOptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.buttonOnboardingWelcome;
            Button buttonOnboardingWelcome = ViewBindings.findChildViewById(rootView, id);
            if (buttonOnboardingWelcome == null) {
                break missingId;
            }

            id = R.id.loginOptionLayout;
            LinearLayout loginOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginOptionLayout == null) {
                break missingId;
            }

            id = R.id.loginOptionText;
            TextView loginOptionText = ViewBindings.findChildViewById(rootView, id);
            if (loginOptionText == null) {
                break missingId;
            }

            id = R.id.textViewOptionOne;
            TextView textViewOptionOne = ViewBindings.findChildViewById(rootView, id);
            if (textViewOptionOne == null) {
                break missingId;
            }

            id = R.id.textViewOptionTwo;
            TextView textViewOptionTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewOptionTwo == null) {
                break missingId;
            }

            return new FragmentWelcomeBinding((LinearLayout) rootView, buttonOnboardingWelcome, loginOptionLayout,
                    loginOptionText, textViewOptionOne, textViewOptionTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
