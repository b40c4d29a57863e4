package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_check_in_compare_images} ({@link CheckInCompareImagesFragment}). */
public final class FragmentCheckInCompareImagesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView backButton;
    public final TextView swapButton;
    public final TextView randomButton;
    public final TextView settingsButton;
    public final ImageView ivShareIcon;
    public final LinearLayout layoutModeHorizontal;
    public final ImageView ivHorizontalFirst;
    public final ImageView ivHorizontalSecond;
    public final LinearLayout layoutModeVertical;
    public final ImageView ivVerticalFirst;
    public final ImageView ivVerticalSecond;
    public final FrameLayout layoutModeDiagonal;
    public final ImageView ivDiagonalFirst;
    public final ImageView ivDiagonalSecond;
    public final LinearLayout horizontalChartLayout;
    public final TextView leftButton;
    public final TextView rightButton;
    public final View tapAreaTopLeft;
    public final View tapAreaBottomRight;
    public final LottieAnimationView lottiePinchToZoom;
    public final TextView lottiePinchToZoomInfo;
    public final LinearLayout viewModeLayout;
    public final TextView modeHorizontalButton;
    public final TextView modeVerticalButton;
    public final TextView modeDiagonalButton;

    private FragmentCheckInCompareImagesBinding(LinearLayout rootView, TextView backButton, TextView swapButton, TextView randomButton, TextView settingsButton, ImageView ivShareIcon, LinearLayout layoutModeHorizontal, ImageView ivHorizontalFirst, ImageView ivHorizontalSecond, LinearLayout layoutModeVertical, ImageView ivVerticalFirst, ImageView ivVerticalSecond, FrameLayout layoutModeDiagonal, ImageView ivDiagonalFirst, ImageView ivDiagonalSecond, LinearLayout horizontalChartLayout, TextView leftButton, TextView rightButton, View tapAreaTopLeft, View tapAreaBottomRight, LottieAnimationView lottiePinchToZoom, TextView lottiePinchToZoomInfo, LinearLayout viewModeLayout, TextView modeHorizontalButton, TextView modeVerticalButton, TextView modeDiagonalButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.swapButton = swapButton;
        this.randomButton = randomButton;
        this.settingsButton = settingsButton;
        this.ivShareIcon = ivShareIcon;
        this.layoutModeHorizontal = layoutModeHorizontal;
        this.ivHorizontalFirst = ivHorizontalFirst;
        this.ivHorizontalSecond = ivHorizontalSecond;
        this.layoutModeVertical = layoutModeVertical;
        this.ivVerticalFirst = ivVerticalFirst;
        this.ivVerticalSecond = ivVerticalSecond;
        this.layoutModeDiagonal = layoutModeDiagonal;
        this.ivDiagonalFirst = ivDiagonalFirst;
        this.ivDiagonalSecond = ivDiagonalSecond;
        this.horizontalChartLayout = horizontalChartLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.tapAreaTopLeft = tapAreaTopLeft;
        this.tapAreaBottomRight = tapAreaBottomRight;
        this.lottiePinchToZoom = lottiePinchToZoom;
        this.lottiePinchToZoomInfo = lottiePinchToZoomInfo;
        this.viewModeLayout = viewModeLayout;
        this.modeHorizontalButton = modeHorizontalButton;
        this.modeVerticalButton = modeVerticalButton;
        this.modeDiagonalButton = modeDiagonalButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckInCompareImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_check_in_compare_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCheckInCompareImagesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.swap_button;
            TextView swapButton = ViewBindings.findChildViewById(rootView, id);
            if (swapButton == null) break missingId;
            id = R.id.random_button;
            TextView randomButton = ViewBindings.findChildViewById(rootView, id);
            if (randomButton == null) break missingId;
            id = R.id.settings_button;
            TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) break missingId;
            id = R.id.iv_share_icon;
            ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivShareIcon == null) break missingId;
            id = R.id.layout_mode_horizontal;
            LinearLayout layoutModeHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (layoutModeHorizontal == null) break missingId;
            id = R.id.iv_horizontal_first;
            ImageView ivHorizontalFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivHorizontalFirst == null) break missingId;
            id = R.id.iv_horizontal_second;
            ImageView ivHorizontalSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivHorizontalSecond == null) break missingId;
            id = R.id.layout_mode_vertical;
            LinearLayout layoutModeVertical = ViewBindings.findChildViewById(rootView, id);
            if (layoutModeVertical == null) break missingId;
            id = R.id.iv_vertical_first;
            ImageView ivVerticalFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivVerticalFirst == null) break missingId;
            id = R.id.iv_vertical_second;
            ImageView ivVerticalSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivVerticalSecond == null) break missingId;
            id = R.id.layout_mode_diagonal;
            FrameLayout layoutModeDiagonal = ViewBindings.findChildViewById(rootView, id);
            if (layoutModeDiagonal == null) break missingId;
            id = R.id.iv_diagonal_first;
            ImageView ivDiagonalFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivDiagonalFirst == null) break missingId;
            id = R.id.iv_diagonal_second;
            ImageView ivDiagonalSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivDiagonalSecond == null) break missingId;
            id = R.id.horizontal_chart_layout;
            LinearLayout horizontalChartLayout = ViewBindings.findChildViewById(rootView, id);
            if (horizontalChartLayout == null) break missingId;
            id = R.id.left_button;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) break missingId;
            id = R.id.right_button;
            TextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) break missingId;
            id = R.id.tap_area_top_left;
            View tapAreaTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (tapAreaTopLeft == null) break missingId;
            id = R.id.tap_area_bottom_right;
            View tapAreaBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tapAreaBottomRight == null) break missingId;
            id = R.id.lottie_pinch_to_zoom;
            LottieAnimationView lottiePinchToZoom = ViewBindings.findChildViewById(rootView, id);
            if (lottiePinchToZoom == null) break missingId;
            id = R.id.lottie_pinch_to_zoom_info;
            TextView lottiePinchToZoomInfo = ViewBindings.findChildViewById(rootView, id);
            if (lottiePinchToZoomInfo == null) break missingId;
            id = R.id.view_mode_layout;
            LinearLayout viewModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewModeLayout == null) break missingId;
            id = R.id.mode_horizontal_button;
            TextView modeHorizontalButton = ViewBindings.findChildViewById(rootView, id);
            if (modeHorizontalButton == null) break missingId;
            id = R.id.mode_vertical_button;
            TextView modeVerticalButton = ViewBindings.findChildViewById(rootView, id);
            if (modeVerticalButton == null) break missingId;
            id = R.id.mode_diagonal_button;
            TextView modeDiagonalButton = ViewBindings.findChildViewById(rootView, id);
            if (modeDiagonalButton == null) break missingId;
            return new FragmentCheckInCompareImagesBinding((LinearLayout) rootView, backButton, swapButton, randomButton, settingsButton, ivShareIcon, layoutModeHorizontal, ivHorizontalFirst, ivHorizontalSecond, layoutModeVertical, ivVerticalFirst, ivVerticalSecond, layoutModeDiagonal, ivDiagonalFirst, ivDiagonalSecond, horizontalChartLayout, leftButton, rightButton, tapAreaTopLeft, tapAreaBottomRight, lottiePinchToZoom, lottiePinchToZoomInfo, viewModeLayout, modeHorizontalButton, modeVerticalButton, modeDiagonalButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
