package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of bottom_sheet_meal_photo.xml (MealPhotoBottomSheet): the compose view that shows
 * the meal's photo content.
 */
public final class BottomSheetMealPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private BottomSheetMealPhotoBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMealPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_meal_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BottomSheetMealPhotoBinding((FrameLayout) root, root.findViewById(R.id.composeView));
    }
}
