package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_show_benefits_lost} ({@link ShowBenefitsLostFragment}). */
public final class FragmentShowBenefitsLostBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton actionView;
    public final ImageView backButton;
    public final ComposeView composeView;
    public final LinearLayout contentView;
    public final ProgressBar progressBar;

    private FragmentShowBenefitsLostBinding(ConstraintLayout rootView, AppCompatButton actionView, ImageView backButton, ComposeView composeView, LinearLayout contentView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.backButton = backButton;
        this.composeView = composeView;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentShowBenefitsLostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_show_benefits_lost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentShowBenefitsLostBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action_view;
            AppCompatButton actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentShowBenefitsLostBinding((ConstraintLayout) rootView, actionView, backButton, composeView, contentView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
