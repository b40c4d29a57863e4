package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_appearance} ({@link AppearanceFragment}). */
public final class FragmentAppearanceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioGroup appearanceRadioGroup;
    public final ImageView backButton;

    private FragmentAppearanceBinding(LinearLayout rootView, RadioGroup appearanceRadioGroup, ImageView backButton) {
        this.rootView = rootView;
        this.appearanceRadioGroup = appearanceRadioGroup;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAppearanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppearanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appearance_radio_group;
            RadioGroup appearanceRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (appearanceRadioGroup == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            return new FragmentAppearanceBinding((LinearLayout) rootView, appearanceRadioGroup, backButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
