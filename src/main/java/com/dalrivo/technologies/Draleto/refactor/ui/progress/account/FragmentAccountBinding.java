package com.dalrivo.technologies.Draleto.refactor.ui.progress.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_account} ({@link AccountFragment}). */
public final class FragmentAccountBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView d;

    private FragmentAccountBinding(FrameLayout rootView, ComposeView d) {
        this.rootView = rootView;
        this.d = d;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountBinding bind(View rootView) {
        int id = R.id.d;
        ComposeView d = ViewBindings.findChildViewById(rootView, id);
        if (d != null) {
            return new FragmentAccountBinding((FrameLayout) rootView, d);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
