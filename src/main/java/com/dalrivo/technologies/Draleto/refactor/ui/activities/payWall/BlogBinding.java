package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_subscription_expired_and_cancel.xml.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final TextView linkView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView titleView;

    public BlogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button, @NonNull TextView linkView, @NonNull ComposeView composeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.linkView = linkView;
        this.composeView = composeView;
        this.titleView = titleView;
    }

    /**
     * The title DispatchCallback (kind 0) pushes below the status bar with a top margin: joined to
     * {@link #titleView} (the caller names its local titleView). Layout insets only; no purchase state.
     */
    @NonNull
    public TextView getActionView() {
        return titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subscription_expired_and_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.button_3;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            TextView linkView = ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) {
                break missingId;
            }

            id = R.id.compose_view_5;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new BlogBinding((FrameLayout) rootView, button, linkView, composeView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
