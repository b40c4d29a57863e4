package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_onboarding_how_many_meals.xml (InitialOnboardingHowManyMealsFragment): the five meal
 * rows (footerView, animationView, footerContainer, searchInput, includedToolbar) with their check icons
 * (primaryIcon, secondaryIcon, tertiaryIcon, closeIcon, menuView), the sheet handle pagerHost.target, and the
 * continue button headerView.
 */
public final class InitialOnboardingHowManyMealsBinding implements ViewBinding {
    /** The sheet handle's container; its target is shown only in edit mode. */
    public static final class SheetHandle {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final View target;

        SheetHandle(@NonNull FrameLayout root, @NonNull View target) {
            this.root = root;
            this.target = target;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SheetHandle pagerHost;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final LinearLayout animationView;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout searchInput;

    @NonNull
    public final LinearLayout includedToolbar;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ImageView tertiaryIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView menuView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView headerView;

    public InitialOnboardingHowManyMealsBinding(@NonNull LinearLayout rootView, @NonNull SheetHandle pagerHost, @NonNull LinearLayout footerView, @NonNull LinearLayout animationView, @NonNull LinearLayout footerContainer, @NonNull LinearLayout searchInput, @NonNull LinearLayout includedToolbar, @NonNull ImageView primaryIcon, @NonNull ImageView secondaryIcon, @NonNull ImageView tertiaryIcon, @NonNull ImageView closeIcon, @NonNull ImageView menuView, @NonNull View dividerView, @NonNull View bottomView, @NonNull TextView actionView, @NonNull TextView counterText, @NonNull TextView headerView) {
        this.rootView = rootView;
        this.pagerHost = pagerHost;
        this.footerView = footerView;
        this.animationView = animationView;
        this.footerContainer = footerContainer;
        this.searchInput = searchInput;
        this.includedToolbar = includedToolbar;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.closeIcon = closeIcon;
        this.menuView = menuView;
        this.dividerView = dividerView;
        this.bottomView = bottomView;
        this.actionView = actionView;
        this.counterText = counterText;
        this.headerView = headerView;
    }

    /**
     * The meals count label FallbackState greys out (with the dialog-out animation) while fewer than
     * two main meals are chosen and colours again otherwise: a TextView below the meal rows in
     * initial_onboarding_how_many_meals.xml, looked up on the root each time, as the constructor
     * does not take it.
     */
    @NonNull
    public TextView getMealsCountLabel() {
        return rootView.findViewById(R.id.mealsCountLabel);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnboardingHowManyMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_onboarding_how_many_meals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnboardingHowManyMealsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.pagerHost;
            FrameLayout pagerHost = ViewBindings.findChildViewById(rootView, id);
            if (pagerHost == null) {
                break missingId;
            }

            id = R.id.target;
            View target = ViewBindings.findChildViewById(rootView, id);
            if (target == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.animationView;
            LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.searchInput;
            LinearLayout searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.includedToolbar;
            LinearLayout includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }

            id = R.id.primaryIcon;
            ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = R.id.secondaryIcon;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.tertiaryIcon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.menuView;
            ImageView menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.headerView;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            return new InitialOnboardingHowManyMealsBinding((LinearLayout) rootView, new SheetHandle(pagerHost, target), footerView, animationView, footerContainer, searchInput, includedToolbar, primaryIcon, secondaryIcon, tertiaryIcon, closeIcon, menuView, dividerView, bottomView, actionView, counterText, headerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
