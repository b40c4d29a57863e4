package com.dalrivo.technologies.Draleto.refactor.ui.compareFoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ConstraintTextBinding;

import com.dalrivo.technologies.Draleto.R;
import androidx.core.widget.NestedScrollView;

/**
 * View binding of compare_foods_comparefoods.xml.
 */
public final class CompareFoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView bodyRecyclerView;

    @NonNull
    public final RecyclerView headerRecyclerView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ImageView premiumIcon;

    @NonNull
    public final CompareFoodsHeaderLabelsBinding headerLabels;

    @NonNull
    public final CompareFoodsHeaderLabelsBinding rowLabels;

    @NonNull
    public final CompareFoodsAddFoodContainerBinding addFoodContainer;

    @NonNull
    public final Button premiumButtonLayout;

    @NonNull
    public final Button addButtonLayout;

    /** The header shown while the first compared food is mostly in view (ScrollListener). */
    @NonNull
    public final ConstraintTextBinding expandedHeader;

    /** The header that replaces it once the first food scrolls away. */
    @NonNull
    public final ConstraintTextBinding collapsedHeader;

    @NonNull
    public final NestedScrollView scrollView;

    private CompareFoodsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bodyRecyclerView, @NonNull RecyclerView headerRecyclerView, @NonNull Button backButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView headerIcon, @NonNull ImageView premiumIcon, @NonNull CompareFoodsHeaderLabelsBinding headerLabels, @NonNull CompareFoodsHeaderLabelsBinding rowLabels, @NonNull CompareFoodsAddFoodContainerBinding addFoodContainer, @NonNull Button premiumButtonLayout, @NonNull Button addButtonLayout, @NonNull ConstraintTextBinding expandedHeader, @NonNull ConstraintTextBinding collapsedHeader, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.bodyRecyclerView = bodyRecyclerView;
        this.headerRecyclerView = headerRecyclerView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerIcon = headerIcon;
        this.premiumIcon = premiumIcon;
        this.headerLabels = headerLabels;
        this.rowLabels = rowLabels;
        this.addFoodContainer = addFoodContainer;
        this.premiumButtonLayout = premiumButtonLayout;
        this.addButtonLayout = addButtonLayout;
        this.expandedHeader = expandedHeader;
        this.collapsedHeader = collapsedHeader;
        this.scrollView = scrollView;
    }

    /**
     * The comparison list (bodyRecyclerView, which shows compareFoodsAdapter) and the premium icon
     * (premiumIcon) under the names CompareFoodResultListener reads them by.
     */
    @NonNull
    public RecyclerView getRecyclerCompareFoods() {
        return bodyRecyclerView;
    }

    @NonNull
    public ImageView getImagePremium() {
        return premiumIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareFoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareFoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compare_foods_comparefoods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareFoodsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.bodyRecyclerView;
            RecyclerView bodyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bodyRecyclerView == null) {
                break missingId;
            }

            id = R.id.headerRecyclerView;
            RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (headerRecyclerView == null) {
                break missingId;
            }

            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.premiumIcon;
            ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon == null) {
                break missingId;
            }

            id = R.id.headerLabels;
            View headerLabelsView = ViewBindings.findChildViewById(rootView, id);
            if (headerLabelsView == null) {
                break missingId;
            }
            CompareFoodsHeaderLabelsBinding headerLabels = CompareFoodsHeaderLabelsBinding.bind(headerLabelsView);

            id = R.id.rowLabels;
            View rowLabelsView = ViewBindings.findChildViewById(rootView, id);
            if (rowLabelsView == null) {
                break missingId;
            }
            CompareFoodsHeaderLabelsBinding rowLabels = CompareFoodsHeaderLabelsBinding.bind(rowLabelsView);

            id = R.id.addFoodContainer;
            View addFoodContainerView = ViewBindings.findChildViewById(rootView, id);
            if (addFoodContainerView == null) {
                break missingId;
            }
            CompareFoodsAddFoodContainerBinding addFoodContainer = CompareFoodsAddFoodContainerBinding.bind(addFoodContainerView);

            id = R.id.premiumButtonLayout;
            Button premiumButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumButtonLayout == null) {
                break missingId;
            }

            id = R.id.addButtonLayout;
            Button addButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (addButtonLayout == null) {
                break missingId;
            }

            id = R.id.expandedHeader;
            View expandedHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (expandedHeaderView == null) {
                break missingId;
            }
            ConstraintTextBinding expandedHeader = ConstraintTextBinding.bind(expandedHeaderView);

            id = R.id.collapsedHeader;
            View collapsedHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (collapsedHeaderView == null) {
                break missingId;
            }
            ConstraintTextBinding collapsedHeader = ConstraintTextBinding.bind(collapsedHeaderView);

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new CompareFoodsBinding((LinearLayout) rootView, bodyRecyclerView, headerRecyclerView, backButton, titleText, subtitleText, headerIcon, premiumIcon, headerLabels, rowLabels, addFoodContainer, premiumButtonLayout, addButtonLayout, expandedHeader, collapsedHeader, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
