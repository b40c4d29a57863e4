package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_cancelation_form_link} ({@link CancelationFormLinkFragment}). */
public final class CancelationFormLinkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final AppCompatButton continueButton;
    public final AppCompatButton formLinkButton;

    private CancelationFormLinkBinding(LinearLayout rootView, ImageView backButton,
            AppCompatButton continueButton, AppCompatButton formLinkButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.formLinkButton = formLinkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CancelationFormLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cancelation_form_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CancelationFormLinkBinding bind(View rootView) {
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.continue_button;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                id = R.id.form_link_button;
                AppCompatButton formLinkButton = ViewBindings.findChildViewById(rootView, id);
                if (formLinkButton != null) {
                    return new CancelationFormLinkBinding((LinearLayout) rootView, backButton, continueButton, formLinkButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
