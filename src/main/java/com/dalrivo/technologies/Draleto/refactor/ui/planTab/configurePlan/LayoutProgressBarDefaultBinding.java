package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of layout_progress_bar_default.xml, the loading spinner that the foods sheet
 * includes as layoutProgressBar.
 */
public final class LayoutProgressBarDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupProgressBarDefault;

    @NonNull
    public final ProgressBar progressBarDefault;

    private LayoutProgressBarDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupProgressBarDefault, @NonNull ProgressBar progressBarDefault) {
        this.rootView = rootView;
        this.groupProgressBarDefault = groupProgressBarDefault;
        this.progressBarDefault = progressBarDefault;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProgressBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_progress_bar_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProgressBarDefaultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.groupProgressBarDefault;
            Group groupProgressBarDefault = ViewBindings.findChildViewById(rootView, id);
            if (groupProgressBarDefault == null) {
                break missingId;
            }

            id = R.id.progressBarDefault;
            ProgressBar progressBarDefault = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDefault == null) {
                break missingId;
            }

            return new LayoutProgressBarDefaultBinding((ConstraintLayout) rootView, groupProgressBarDefault,
                    progressBarDefault);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
