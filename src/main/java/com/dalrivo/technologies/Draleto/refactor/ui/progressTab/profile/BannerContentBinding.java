package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of banner_profile_banner_content.xml.
 */
public final class BannerContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View highOption;

    @NonNull
    public final View moderateOption;

    @NonNull
    public final View lowOption;

    @NonNull
    public final View backgroundGradient;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BannerNotchLayoutBinding notchLayout;

    private BannerContentBinding(@NonNull LinearLayout rootView, @NonNull View highOption, @NonNull View moderateOption, @NonNull View lowOption, @NonNull View backgroundGradient, @NonNull FrameLayout container, @NonNull BannerNotchLayoutBinding notchLayout) {
        this.rootView = rootView;
        this.highOption = highOption;
        this.moderateOption = moderateOption;
        this.lowOption = lowOption;
        this.backgroundGradient = backgroundGradient;
        this.container = container;
        this.notchLayout = notchLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_profile_banner_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerContentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.highOption;
            View highOption = ViewBindings.findChildViewById(rootView, id);
            if (highOption == null) {
                break missingId;
            }

            id = R.id.moderateOption;
            View moderateOption = ViewBindings.findChildViewById(rootView, id);
            if (moderateOption == null) {
                break missingId;
            }

            id = R.id.lowOption;
            View lowOption = ViewBindings.findChildViewById(rootView, id);
            if (lowOption == null) {
                break missingId;
            }

            id = R.id.backgroundGradient;
            View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradient == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.notchLayout;
            View notchLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (notchLayoutView == null) {
                break missingId;
            }
            BannerNotchLayoutBinding notchLayout = BannerNotchLayoutBinding.bind(notchLayoutView);

            return new BannerContentBinding((LinearLayout) rootView, highOption, moderateOption, lowOption, backgroundGradient, container, notchLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
