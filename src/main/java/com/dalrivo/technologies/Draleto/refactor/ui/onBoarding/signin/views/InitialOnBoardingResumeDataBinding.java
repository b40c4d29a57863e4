package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import me.relex.circleindicator.CircleIndicator3;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_on_boarding_resume_data.xml (InitialOnBoardingResumeDataFragment): the included toolbar,
 * the title and divider, the animation header (searchInput with its Lottie primaryIcon), the pager of the plan's
 * summary pages with its indicator and step number (formContainer), the two page descriptions (actionView,
 * counterText), the control that a locked flow disables, and continue.
 */
public final class InitialOnBoardingResumeDataBinding implements ViewBinding {
    /** The included toolbar: the bar itself (queue), its back button (lock) and its action (callback). */
    public static final class IncludedToolbar {
        @NonNull
        public final Toolbar queue;

        @NonNull
        public final ImageView lock;

        @NonNull
        public final View callback;

        IncludedToolbar(@NonNull Toolbar queue, @NonNull ImageView lock, @NonNull View callback) {
            this.queue = queue;
            this.lock = lock;
            this.callback = callback;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final IncludedToolbar includedToolbar;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout searchInput;

    @NonNull
    public final LottieAnimationView primaryIcon;

    @NonNull
    public final ViewPager2 pagerHost;

    @NonNull
    public final CircleIndicator3 footerContainer;

    @NonNull
    public final TextView formContainer;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView tertiaryIcon;

    @NonNull
    public final AppCompatButton footerView;

    private InitialOnBoardingResumeDataBinding(@NonNull LinearLayout rootView, @NonNull IncludedToolbar includedToolbar,
            @NonNull TextView headerView, @NonNull View dividerView, @NonNull ConstraintLayout searchInput, @NonNull LottieAnimationView primaryIcon, @NonNull ViewPager2 pagerHost, @NonNull CircleIndicator3 footerContainer, @NonNull TextView formContainer, @NonNull TextView actionView, @NonNull TextView counterText, @NonNull ImageView tertiaryIcon, @NonNull AppCompatButton footerView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.includedToolbar = includedToolbar;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.searchInput = searchInput;
        this.primaryIcon = primaryIcon;
        this.pagerHost = pagerHost;
        this.footerContainer = footerContainer;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
        this.tertiaryIcon = tertiaryIcon;
        this.footerView = footerView;
    }

    /** The summary pager (pagerHost, the one ViewPager2 of the screen) under its callers' name. */
    @NonNull
    public ViewPager2 getViewPager() {
        return pagerHost;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnBoardingResumeDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialOnBoardingResumeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_on_boarding_resume_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnBoardingResumeDataBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.queue;
            Toolbar queue = ViewBindings.findChildViewById(rootView, id);
            if (queue == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.callback;
            View callback = ViewBindings.findChildViewById(rootView, id);
            if (callback == null) {
                break missingId;
            }

            id = R.id.headerView;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.searchInput;
            ConstraintLayout searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.primaryIcon;
            LottieAnimationView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = R.id.pagerHost;
            ViewPager2 pagerHost = ViewBindings.findChildViewById(rootView, id);
            if (pagerHost == null) {
                break missingId;
            }

            id = R.id.footerContainer;
            CircleIndicator3 footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.formContainer;
            TextView formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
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

            id = R.id.tertiaryIcon;
            ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = R.id.footerView;
            AppCompatButton footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new InitialOnBoardingResumeDataBinding((LinearLayout) rootView, new IncludedToolbar(queue, lock, callback),
                    headerView, dividerView, searchInput, primaryIcon, pagerHost, footerContainer, formContainer, actionView, counterText, tertiaryIcon, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
