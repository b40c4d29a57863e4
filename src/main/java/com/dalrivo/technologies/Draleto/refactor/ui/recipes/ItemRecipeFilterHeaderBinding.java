package com.dalrivo.technologies.Draleto.refactor.ui.recipes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of item_recipe_filter_header.xml, the For You list's filter row: the filters applied and the button that restores the recommended filter.
 */
public final class ItemRecipeFilterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView filtersText;

    @NonNull
    public final TextView recommendedButton;

    private ItemRecipeFilterHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView filtersText, @NonNull TextView recommendedButton) {
        this.rootView = rootView;
        this.filtersText = filtersText;
        this.recommendedButton = recommendedButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecipeFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recipe_filter_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecipeFilterHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filtersText;
            TextView filtersText = ViewBindings.findChildViewById(rootView, id);
            if (filtersText == null) {
                break missingId;
            }

            id = R.id.recommendedButton;
            TextView recommendedButton = ViewBindings.findChildViewById(rootView, id);
            if (recommendedButton == null) {
                break missingId;
            }

            return new ItemRecipeFilterHeaderBinding((LinearLayout) rootView, filtersText, recommendedButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
