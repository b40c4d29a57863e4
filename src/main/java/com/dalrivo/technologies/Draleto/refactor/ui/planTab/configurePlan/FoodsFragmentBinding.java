package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of foods_planner_sheet.xml, the plan's "available foods" sheet (FoodsFragment).
 */
public final class FoodsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvAvailableRecipesTitle;

    @NonNull
    public final TextView btnAvailableRecipesQuantity;

    @NonNull
    public final ProgressBar progressAvailableRecipes;

    @NonNull
    public final TextView tvAvailableRecipesLabel;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LayoutProgressBarDefaultBinding layoutProgressBar;

    @NonNull
    public final Button btnSave;

    private FoodsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView tvAvailableRecipesTitle, @NonNull TextView btnAvailableRecipesQuantity,
            @NonNull ProgressBar progressAvailableRecipes, @NonNull TextView tvAvailableRecipesLabel,
            @NonNull RecyclerView recycler, @NonNull LayoutProgressBarDefaultBinding layoutProgressBar,
            @NonNull Button btnSave) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvAvailableRecipesTitle = tvAvailableRecipesTitle;
        this.btnAvailableRecipesQuantity = btnAvailableRecipesQuantity;
        this.progressAvailableRecipes = progressAvailableRecipes;
        this.tvAvailableRecipesLabel = tvAvailableRecipesLabel;
        this.recycler = recycler;
        this.layoutProgressBar = layoutProgressBar;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FoodsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.foods_planner_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FoodsFragmentBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tvAvailableRecipesTitle;
            TextView tvAvailableRecipesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableRecipesTitle == null) {
                break missingId;
            }

            id = R.id.btnAvailableRecipesQuantity;
            TextView btnAvailableRecipesQuantity = ViewBindings.findChildViewById(rootView, id);
            if (btnAvailableRecipesQuantity == null) {
                break missingId;
            }

            id = R.id.progressAvailableRecipes;
            ProgressBar progressAvailableRecipes = ViewBindings.findChildViewById(rootView, id);
            if (progressAvailableRecipes == null) {
                break missingId;
            }

            id = R.id.tvAvailableRecipesLabel;
            TextView tvAvailableRecipesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableRecipesLabel == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.layoutProgressBar;
            View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressBar == null) {
                break missingId;
            }
            LayoutProgressBarDefaultBinding binding_layoutProgressBar =
                    LayoutProgressBarDefaultBinding.bind(layoutProgressBar);

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            return new FoodsFragmentBinding((LinearLayout) rootView, btnClose, tvAvailableRecipesTitle,
                    btnAvailableRecipesQuantity, progressAvailableRecipes, tvAvailableRecipesLabel, recycler,
                    binding_layoutProgressBar, btnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
