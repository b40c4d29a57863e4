package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_portion_system.xml, PortionSystemFragment's two switches (free portions,
 * equivalent serving sizes) and its back button.
 */
public final class PortionSystemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final SwitchCompat freeSystemSwitch;

    @NonNull
    public final SwitchCompat equivalentSystemSwitch;

    private PortionSystemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull SwitchCompat freeSystemSwitch, @NonNull SwitchCompat equivalentSystemSwitch) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.freeSystemSwitch = freeSystemSwitch;
        this.equivalentSystemSwitch = equivalentSystemSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortionSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_portion_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortionSystemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.freeSystemSwitch;
            SwitchCompat freeSystemSwitch = ViewBindings.findChildViewById(rootView, id);
            if (freeSystemSwitch == null) {
                break missingId;
            }

            id = R.id.equivalentSystemSwitch;
            SwitchCompat equivalentSystemSwitch = ViewBindings.findChildViewById(rootView, id);
            if (equivalentSystemSwitch == null) {
                break missingId;
            }

            return new PortionSystemBinding((ConstraintLayout) rootView, backButton, freeSystemSwitch,
                    equivalentSystemSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
