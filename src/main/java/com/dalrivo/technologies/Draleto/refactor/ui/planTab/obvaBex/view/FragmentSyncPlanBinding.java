package com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * ObvaBexLambda, ObvaBexObserver, ObvaBexRunnable: include.groupProgressBarDefault).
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

    private FragmentSyncPlanBinding(@NonNull CoordinatorLayout headerView, @NonNull Intro footerContainer, @NonNull Visibility searchInput, @NonNull Form formContainer, @NonNull LinearLayout animationView, @NonNull SwitchCompat closeIcon, @NonNull SwitchCompat includedToolbar, @NonNull SwitchCompat counterText, @NonNull AppCompatTextView menuView, @NonNull LayoutProgressBarDefaultBinding include) {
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
            return new FragmentSyncPlanBinding((CoordinatorLayout) rootView, new Intro(intro), new Visibility(group),
                    new Form(form), animationView, closeIcon, includedToolbar, counterText, menuView, binding_include);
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
}
