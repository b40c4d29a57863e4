package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrivo.technologies.Draleto.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * View binding of onboarding.xml, the onboarding overview pager of OnBoardingFragment, under the
 * field names the fragment and its listeners read: the root (rootLayout), the skip text (headerView),
 * the next button (footerView), the feature card (searchInput) with its animation (primaryIcon) and
 * second block (secondaryIcon), the scroll content (tertiaryIcon), the toolbar include
 * (includedToolbar), the pager (pagerHost) and its indicator (footerContainer), the divider block
 * (dividerView) and the step, title and counter texts (formContainer, actionView, counterText).
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView headerView;

    @NonNull
    public final AppCompatButton footerView;

    @NonNull
    public final ConstraintLayout searchInput;

    @NonNull
    public final CircleIndicator3 footerContainer;

    @NonNull
    public final LottieAnimationView primaryIcon;

    @NonNull
    public final ConstraintLayout secondaryIcon;

    @NonNull
    public final ScrollView tertiaryIcon;

    @NonNull
    public final Toolbar includedToolbar;

    @NonNull
    public final ViewPager2 pagerHost;

    @NonNull
    public final ConstraintLayout dividerView;

    @NonNull
    public final TextView formContainer;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView counterText;

    private FragmentOnboardingBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView headerView, @NonNull AppCompatButton footerView, @NonNull ConstraintLayout searchInput, @NonNull CircleIndicator3 footerContainer, @NonNull LottieAnimationView primaryIcon, @NonNull ConstraintLayout secondaryIcon, @NonNull ScrollView tertiaryIcon, @NonNull Toolbar includedToolbar, @NonNull ViewPager2 pagerHost, @NonNull ConstraintLayout dividerView, @NonNull TextView formContainer, @NonNull TextView actionView, @NonNull TextView counterText) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.searchInput = searchInput;
        this.footerContainer = footerContainer;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.includedToolbar = includedToolbar;
        this.pagerHost = pagerHost;
        this.dividerView = dividerView;
        this.formContainer = formContainer;
        this.actionView = actionView;
        this.counterText = counterText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.btn_skip;
            AppCompatTextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.cl_new_items;
            AppCompatButton footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.cl_posts_2;
            ConstraintLayout searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.indicator_layout;
            CircleIndicator3 footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            id = R.id.animerotate;
            LottieAnimationView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }
            id = R.id.cl_auth_child;
            ConstraintLayout secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }
            id = R.id.content_2;
            ScrollView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryIcon == null) {
                break missingId;
            }
            id = R.id.included_toolbar_view;
            View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbarView == null) {
                break missingId;
            }
            Toolbar includedToolbar = Toolbar.bind(includedToolbarView);
            id = R.id.pivot_view2;
            ViewPager2 pagerHost = ViewBindings.findChildViewById(rootView, id);
            if (pagerHost == null) {
                break missingId;
            }
            id = R.id.space;
            ConstraintLayout dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.tv_auth;
            TextView formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }
            id = R.id.tv_new_items;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.view_pager_count_2;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            return new FragmentOnboardingBinding((ConstraintLayout) rootView, headerView, footerView, searchInput,
                    footerContainer, primaryIcon, secondaryIcon, tertiaryIcon, includedToolbar, pagerHost, dividerView,
                    formContainer, actionView, counterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** View binding of onboarding_toolbar.xml, the overview's toolbar: its lock icon. */
    public static final class Toolbar implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final ImageView lock;

        private Toolbar(@NonNull FrameLayout rootView, @NonNull ImageView lock) {
            this.rootView = rootView;
            this.lock = lock;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static Toolbar bind(@NonNull View rootView) {
            int id = R.id.onboardingToolbarLock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock != null) {
                return new Toolbar((FrameLayout) rootView, lock);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
