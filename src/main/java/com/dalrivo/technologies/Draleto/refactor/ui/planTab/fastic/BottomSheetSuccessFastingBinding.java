package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of bottom_sheet_success_fasting.xml (SuccessFastingBottomSheet): the root
 * [container], the celebration [animationView] and the finished fast's length [fastDurationText].
 */
public final class BottomSheetSuccessFastingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView fastDurationText;

    private BottomSheetSuccessFastingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView fastDurationText) {
        this.rootView = rootView;
        this.container = rootView;
        this.animationView = animationView;
        this.fastDurationText = fastDurationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSuccessFastingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_success_fasting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSuccessFastingBinding bind(@NonNull View rootView) {
        int id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.fastDurationText;
            TextView fastDurationText = ViewBindings.findChildViewById(rootView, id);
            if (fastDurationText != null) {
                return new BottomSheetSuccessFastingBinding((ConstraintLayout) rootView, animationView,
                        fastDurationText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
