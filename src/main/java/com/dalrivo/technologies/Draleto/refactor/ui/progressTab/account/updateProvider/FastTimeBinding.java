package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fast_time_updateprovider.xml.
 */
public final class FastTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final View confirmPasswordToggle;

    @NonNull
    public final EditText confirmPasswordField;

    @NonNull
    public final View newPasswordToggle;

    @NonNull
    public final EditText newPasswordField;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText currentPasswordField;

    private FastTimeBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull View confirmPasswordToggle, @NonNull EditText confirmPasswordField, @NonNull View newPasswordToggle, @NonNull EditText newPasswordField, @NonNull Button submitButton, @NonNull EditText emailInput, @NonNull EditText currentPasswordField) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmPasswordToggle = confirmPasswordToggle;
        this.confirmPasswordField = confirmPasswordField;
        this.newPasswordToggle = newPasswordToggle;
        this.newPasswordField = newPasswordField;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.currentPasswordField = currentPasswordField;
    }

    /** The two password fields under the names the Google re-authentication step reads them by. */
    @NonNull
    public EditText getNewPasswordInput() {
        return newPasswordField;
    }

    @NonNull
    public EditText getConfirmPasswordInput() {
        return confirmPasswordField;
    }

    /** The three password fields under the names the provider-change click (ProviderChangeClickHandler) reads them by. */
    @NonNull
    public EditText getUpdatePasswordEditTextCurrentPassword() {
        return currentPasswordField;
    }

    @NonNull
    public EditText getUpdatePasswordEditTextNewPassword() {
        return newPasswordField;
    }

    @NonNull
    public EditText getUpdatePasswordEditTextConfirmPassword() {
        return confirmPasswordField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fast_time_updateprovider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastTimeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.confirmPasswordToggle;
            View confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordToggle == null) {
                break missingId;
            }

            id = R.id.confirmPasswordField;
            EditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordField == null) {
                break missingId;
            }

            id = R.id.newPasswordToggle;
            View newPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordToggle == null) {
                break missingId;
            }

            id = R.id.newPasswordField;
            EditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordField == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.currentPasswordField;
            EditText currentPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordField == null) {
                break missingId;
            }

            return new FastTimeBinding((LinearLayout) rootView, backButton, confirmPasswordToggle, confirmPasswordField, newPasswordToggle, newPasswordField, submitButton, emailInput, currentPasswordField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
