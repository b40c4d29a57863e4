package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_onboarding_datauser.xml (InitialOnboardingDatauserFragment: the About-you rows, objective, age, weight and height, sex, each with its icon and value, in a scroll view, and the continue button).
 */
public final class InitialOnboardingDatauserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView closeIcon;

    @NonNull
    public final LinearLayout searchInput;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final ImageView includedToolbar;

    @NonNull
    public final TextView pagerHost;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final LinearLayout animationView;

    @NonNull
    public final ImageView tertiaryIcon;

    @NonNull
    public final TextView menuView;

    @NonNull
    public final AppCompatButton btnAboutYou;

    private InitialOnboardingDatauserBinding(@NonNull LinearLayout rootView, @NonNull ScrollView closeIcon, @NonNull LinearLayout searchInput, @NonNull LinearLayout footerContainer, @NonNull ImageView primaryIcon, @NonNull TextView actionView, @NonNull LinearLayout footerView, @NonNull ImageView includedToolbar, @NonNull TextView pagerHost, @NonNull ImageView secondaryIcon, @NonNull TextView counterText, @NonNull LinearLayout animationView, @NonNull ImageView tertiaryIcon, @NonNull TextView menuView, @NonNull AppCompatButton btnAboutYou) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.searchInput = searchInput;
        this.footerContainer = footerContainer;
        this.primaryIcon = primaryIcon;
        this.actionView = actionView;
        this.footerView = footerView;
        this.includedToolbar = includedToolbar;
        this.pagerHost = pagerHost;
        this.secondaryIcon = secondaryIcon;
        this.counterText = counterText;
        this.animationView = animationView;
        this.tertiaryIcon = tertiaryIcon;
        this.menuView = menuView;
        this.btnAboutYou = btnAboutYou;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnboardingDatauserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialOnboardingDatauserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_onboarding_datauser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnboardingDatauserBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.closeIcon;
            ScrollView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.searchInput;
            LinearLayout searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.primaryIcon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.includedToolbar;
            ImageView includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }

            id = R.id.pagerHost;
            TextView pagerHost = ViewBindings.findChildViewById(rootView, id);
            if (pagerHost == null) {
                break missingId;
            }

            id = R.id.secondaryIcon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.animationView;
            LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.tertiaryIcon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = R.id.menuView;
            TextView menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.btnAboutYou;
            AppCompatButton btnAboutYou = ViewBindings.findChildViewById(rootView, id);
            if (btnAboutYou == null) {
                break missingId;
            }

            return new InitialOnboardingDatauserBinding((LinearLayout) rootView, closeIcon, searchInput, footerContainer, primaryIcon, actionView, footerView, includedToolbar, pagerHost, secondaryIcon, counterText, animationView, tertiaryIcon, menuView, btnAboutYou);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
