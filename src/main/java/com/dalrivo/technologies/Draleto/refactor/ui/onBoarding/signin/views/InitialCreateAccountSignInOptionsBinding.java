package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_create_account_sign_in_options.xml.
 */
public final class InitialCreateAccountSignInOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnGoogle;

    @NonNull
    public final Button btnEmail;

    @NonNull
    public final Button moreOptionsButton;

    @NonNull
    public final LinearLayout moreOptionsContainer;

    @NonNull
    public final Button btnEmailMoreOptions;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvPrivacy;

    public InitialCreateAccountSignInOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnGoogle, @NonNull Button btnEmail, @NonNull Button moreOptionsButton,
            @NonNull LinearLayout moreOptionsContainer, @NonNull Button btnEmailMoreOptions,
            @NonNull ProgressBar progressBar, @NonNull TextView tvTerms, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGoogle = btnGoogle;
        this.btnEmail = btnEmail;
        this.moreOptionsButton = moreOptionsButton;
        this.moreOptionsContainer = moreOptionsContainer;
        this.btnEmailMoreOptions = btnEmailMoreOptions;
        this.progressBar = progressBar;
        this.tvTerms = tvTerms;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialCreateAccountSignInOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_create_account_sign_in_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialCreateAccountSignInOptionsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int[] ids = {R.id.btnBack, R.id.btnGoogle, R.id.btnEmail, R.id.moreOptionsButton, R.id.moreOptionsContainer,
                R.id.btnEmailMoreOptions, R.id.progressBar, R.id.tvTerms, R.id.tvPrivacy};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new InitialCreateAccountSignInOptionsBinding((LinearLayout) rootView, (Button) views[0],
                (Button) views[1], (Button) views[2], (Button) views[3], (LinearLayout) views[4],
                (Button) views[5], (ProgressBar) views[6], (TextView) views[7], (TextView) views[8]);
    }
}
