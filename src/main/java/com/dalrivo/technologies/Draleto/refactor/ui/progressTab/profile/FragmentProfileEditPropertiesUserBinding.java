package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of {@code layout/fragment_profile_edit_properties_user} ({@link ProfileEditPropertiesUserFragment}). */
public final class FragmentProfileEditPropertiesUserBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final TextInputEditText descriptionInput;
    public final LinearLayout headerLayout;
    public final ProgressBar loadingProfileProperties;
    public final TextInputEditText nameInput;
    public final Button saveButton;
    public final ScrollView scrollView;

    private FragmentProfileEditPropertiesUserBinding(ConstraintLayout rootView, ImageView backButton, TextInputEditText descriptionInput, LinearLayout headerLayout, ProgressBar loadingProfileProperties, TextInputEditText nameInput, Button saveButton, ScrollView scrollView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.descriptionInput = descriptionInput;
        this.headerLayout = headerLayout;
        this.loadingProfileProperties = loadingProfileProperties;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileEditPropertiesUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_edit_properties_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileEditPropertiesUserBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.description_input;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.loading_profile_properties;
            ProgressBar loadingProfileProperties = ViewBindings.findChildViewById(rootView, id);
            if (loadingProfileProperties == null) {
                break missingId;
            }
            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            return new FragmentProfileEditPropertiesUserBinding((ConstraintLayout) rootView, backButton, descriptionInput, headerLayout, loadingProfileProperties, nameInput, saveButton, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
