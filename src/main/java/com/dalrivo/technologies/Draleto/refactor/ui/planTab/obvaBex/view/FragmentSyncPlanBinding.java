package com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.LayoutProgressBarDefaultBinding;

/**
 * View binding of fragment_sync_plan.xml, the screen where a group member chooses what is synced
 * with the group, under the field names SyncPlanFragment reads: the root (headerView, padded for the
 * navigation bar), the intro shown without a group (footerContainer), the group that shows the form
 * (searchInput), the form (formContainer) with its switch panel (animationView), the plan, favorites
 * and shopping-list switches (closeIcon, includedToolbar, counterText) and the note (menuView);
 * include is the default progress bar that the share and sync actions show (ObvaBexClickListener,
 * ObvaBexLambda, ObvaBexObserver, ObvaBexRunnable: include.groupProgressBarDefault). ObvaBexObserver
 * sets up the rest: the intro picture (imageView105), the share row (layoutPrimary), the two icons
 * that open the confirm and info sheets (imageView32, imageView33), the sync action (textView427)
 * and the close bar (include12.cpClose).
 */
public final class FragmentSyncPlanBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout headerView;

    @NonNull
    public final Intro footerContainer;

    @NonNull
    public final Visibility searchInput;

    @NonNull
    public final Form formContainer;

    @NonNull
    public final LinearLayout animationView;

    @NonNull
    public final SwitchCompat closeIcon;

    @NonNull
    public final SwitchCompat includedToolbar;

    @NonNull
    public final SwitchCompat counterText;

    @NonNull
    public final AppCompatTextView menuView;

    @NonNull
    public final LayoutProgressBarDefaultBinding include;

    @NonNull
    public final ImageView imageView105;

    @NonNull
    public final LinearLayout layoutPrimary;

    @NonNull
    public final ImageView imageView32;

    @NonNull
    public final ImageView imageView33;

    @NonNull
    public final TextView textView427;

    @NonNull
    public final CloseBar include12;

    private FragmentSyncPlanBinding(@NonNull CoordinatorLayout headerView, @NonNull Intro footerContainer, @NonNull Visibility searchInput, @NonNull Form formContainer, @NonNull LinearLayout animationView, @NonNull SwitchCompat closeIcon, @NonNull SwitchCompat includedToolbar, @NonNull SwitchCompat counterText, @NonNull AppCompatTextView menuView, @NonNull LayoutProgressBarDefaultBinding include, @NonNull ImageView imageView105, @NonNull LinearLayout layoutPrimary, @NonNull ImageView imageView32, @NonNull ImageView imageView33, @NonNull TextView textView427, @NonNull CloseBar include12) {
        this.headerView = headerView;
        this.footerContainer = footerContainer;
        this.searchInput = searchInput;
        this.formContainer = formContainer;
        this.animationView = animationView;
        this.closeIcon = closeIcon;
        this.includedToolbar = includedToolbar;
        this.counterText = counterText;
        this.menuView = menuView;
        this.include = include;
        this.imageView105 = imageView105;
        this.layoutPrimary = layoutPrimary;
        this.imageView32 = imageView32;
        this.imageView33 = imageView33;
        this.textView427 = textView427;
        this.include12 = include12;
    }

    /** The intro block under the name InsetsPaddingListener reads (header.contentBox). */
    @NonNull
    public Intro getHeader() {
        return footerContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return headerView;
    }

    @NonNull
    public static FragmentSyncPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSyncPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sync_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSyncPlanBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.syncPlanIntro;
            LinearLayout intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }
            id = R.id.syncPlanGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.syncPlanForm;
            LinearLayout form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }
            id = R.id.syncPlanSwitches;
            LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.syncPlanSwitchPlan;
            SwitchCompat closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.syncPlanSwitchFavorites;
            SwitchCompat includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }
            id = R.id.syncPlanSwitchShoppingList;
            SwitchCompat counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.syncPlanNote;
            AppCompatTextView menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            LayoutProgressBarDefaultBinding binding_include = LayoutProgressBarDefaultBinding.bind(include);
            id = R.id.syncPlanImage;
            ImageView imageView105 = ViewBindings.findChildViewById(rootView, id);
            if (imageView105 == null) {
                break missingId;
            }
            id = R.id.syncPlanShare;
            LinearLayout layoutPrimary = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimary == null) {
                break missingId;
            }
            id = R.id.syncPlanConfirmIcon;
            ImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
            if (imageView32 == null) {
                break missingId;
            }
            id = R.id.syncPlanInfoIcon;
            ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
            if (imageView33 == null) {
                break missingId;
            }
            id = R.id.syncPlanSyncAction;
            TextView textView427 = ViewBindings.findChildViewById(rootView, id);
            if (textView427 == null) {
                break missingId;
            }
            id = R.id.syncPlanCloseBar;
            LinearLayout closeBar = ViewBindings.findChildViewById(rootView, id);
            if (closeBar == null) {
                break missingId;
            }
            id = R.id.syncPlanClose;
            ImageView cpClose = ViewBindings.findChildViewById(closeBar, id);
            if (cpClose == null) {
                break missingId;
            }
            return new FragmentSyncPlanBinding((CoordinatorLayout) rootView, new Intro(intro), new Visibility(group),
                    new Form(form), animationView, closeIcon, includedToolbar, counterText, menuView, binding_include,
                    imageView105, layoutPrimary, imageView32, imageView33, textView427, new CloseBar(closeBar, cpClose));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The intro block; its top margin is the base that the status-bar inset is added to. */
    public static final class Intro implements ViewBinding {
        @NonNull
        public final LinearLayout content;

        /** The same block, as InsetsPaddingListener moves it below the status bar. */
        @NonNull
        public final LinearLayout contentBox;

        private Intro(@NonNull LinearLayout content) {
            this.content = content;
            this.contentBox = content;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return content;
        }
    }

    /** The group that shows or hides the form as a whole. */
    public static final class Visibility {
        @NonNull
        public final Group group;

        private Visibility(@NonNull Group group) {
            this.group = group;
        }
    }

    /** The sync form. */
    public static final class Form implements ViewBinding {
        @NonNull
        public final LinearLayout container;

        private Form(@NonNull LinearLayout container) {
            this.container = container;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return container;
        }
    }

    /** The bar at the top of the screen with its close icon. */
    public static final class CloseBar implements ViewBinding {
        @NonNull
        public final LinearLayout bar;

        @NonNull
        public final ImageView cpClose;

        private CloseBar(@NonNull LinearLayout bar, @NonNull ImageView cpClose) {
            this.bar = bar;
            this.cpClose = cpClose;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return bar;
        }
    }
}
