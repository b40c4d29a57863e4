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

/** View binding of {@code layout/fragment_exclusive_offer} ({@link ExclusiveOfferFragment}). */
public final class ExclusiveOfferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final AppCompatButton continueButton;

    private ExclusiveOfferBinding(LinearLayout rootView, ImageView backButton, AppCompatButton continueButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExclusiveOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exclusive_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExclusiveOfferBinding bind(View rootView) {
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.continue_button;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                return new ExclusiveOfferBinding((LinearLayout) rootView, backButton, continueButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
