package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_plan_tab.xml (PlanFragment).
 */
public final class FragmentPlanTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button threeDotsMenuButton;

    @NonNull
    public final TextView undoBanner;

    private FragmentPlanTabBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
            @NonNull Button threeDotsMenuButton, @NonNull TextView undoBanner) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.threeDotsMenuButton = threeDotsMenuButton;
        this.undoBanner = undoBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_plan_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlanTabBinding bind(@NonNull View rootView) {
        int id = R.id.plan_tab_compose_view;
        ComposeView composeView = rootView.findViewById(id);
        if (composeView != null) {
            id = R.id.three_dots_menu_button;
            Button threeDotsMenuButton = rootView.findViewById(id);
            if (threeDotsMenuButton != null) {
                id = R.id.undo_banner;
                TextView undoBanner = rootView.findViewById(id);
                if (undoBanner != null) {
                    return new FragmentPlanTabBinding((FrameLayout) rootView, composeView, threeDotsMenuButton,
                            undoBanner);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
