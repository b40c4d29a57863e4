package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_change_provider} ({@link ChangeProviderFragment}). */
public final class FragmentChangeProviderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView backButton;
    public final ComposeView composeView;
    public final ProgressBar progressBar;

    private FragmentChangeProviderBinding(FrameLayout rootView, ImageView backButton, ComposeView composeView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.composeView = composeView;
        this.progressBar = progressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentChangeProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangeProviderBinding bind(View rootView) {
        int id;
        missingId: {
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
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentChangeProviderBinding((FrameLayout) rootView, backButton, composeView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
