package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_login_password.xml (LoginPasswordFragment). passwordInput is the password field
 * under the name that the click, result and scroll handlers of app.adapter use.
 */
public final class FragmentLoginPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView edtEmail;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final ImageView visibilityToggle;

    @NonNull
    public final ImageView imgBackArrow;

    @NonNull
    public final ImageView imgBackArrowJustLog;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final TextView nextPageButton;

    @NonNull
    public final EditText passwordInput;

    public FragmentLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scroll, @NonNull TextView edtEmail, @NonNull EditText edtPassword, @NonNull ImageView visibilityToggle, @NonNull ImageView imgBackArrow, @NonNull ImageView imgBackArrowJustLog, @NonNull LinearLayout errorContainer, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull AppCompatButton btnContinue, @NonNull TextView nextPageButton) {
        this.rootView = rootView;
        this.scroll = scroll;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.visibilityToggle = visibilityToggle;
        this.imgBackArrow = imgBackArrow;
        this.imgBackArrowJustLog = imgBackArrowJustLog;
        this.errorContainer = errorContainer;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.btnContinue = btnContinue;
        this.nextPageButton = nextPageButton;
        this.passwordInput = edtPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            TextView edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.visibilityToggle;
            ImageView visibilityToggle = ViewBindings.findChildViewById(rootView, id);
            if (visibilityToggle == null) {
                break missingId;
            }

            id = R.id.imgBackArrow;
            ImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgBackArrow == null) {
                break missingId;
            }

            id = R.id.imgBackArrowJustLog;
            ImageView imgBackArrowJustLog = ViewBindings.findChildViewById(rootView, id);
            if (imgBackArrowJustLog == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.nextPageButton;
            TextView nextPageButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPageButton == null) {
                break missingId;
            }

            return new FragmentLoginPasswordBinding((LinearLayout) rootView, scroll, edtEmail, edtPassword, visibilityToggle, imgBackArrow, imgBackArrowJustLog, errorContainer, errorText, progressBar, btnContinue, nextPageButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
