package com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.camerabinding.FragmentBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_camera_default.xml.
 */
public final class FragmentCameraDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final FragmentBinding takePicturelayout;

    private FragmentCameraDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView,
            @NonNull FragmentBinding takePicturelayout) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.takePicturelayout = takePicturelayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraDefaultBinding bind(@NonNull View rootView) {
        int id = R.id.previewView;
        PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
        if (previewView != null) {
            id = R.id.takePicturelayout;
            View takePicturelayout = ViewBindings.findChildViewById(rootView, id);
            if (takePicturelayout != null) {
                return new FragmentCameraDefaultBinding((ConstraintLayout) rootView, previewView,
                        FragmentBinding.bind(takePicturelayout));
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
