package app.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of item_plan_meal_header.xml, the meal header row that PlanAdapter inflates and
 * MealViewHolder binds.
 */
public final class FragmentNumberOfMealsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView carbsText;

    @NonNull
    public final MaterialCardView cvMenuMealItem;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fatsText;

    @NonNull
    public final ComposeView focusAnimation;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView mealName;

    @NonNull
    public final ImageView mealPhoto;

    @NonNull
    public final TextView proteinText;

    @NonNull
    public final ImageView repeatIcon;

    @NonNull
    public final ImageView suggestionIcon;

    private FragmentNumberOfMealsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.caloriesText = find(rootView, R.id.caloriesText);
        this.carbsText = find(rootView, R.id.carbsText);
        this.cvMenuMealItem = find(rootView, R.id.cvMenuMealItem);
        this.divider = find(rootView, R.id.divider);
        this.fatsText = find(rootView, R.id.fatsText);
        this.focusAnimation = find(rootView, R.id.focusAnimation);
        this.headerContainer = find(rootView, R.id.headerContainer);
        this.mealName = find(rootView, R.id.mealName);
        this.mealPhoto = find(rootView, R.id.mealPhoto);
        this.proteinText = find(rootView, R.id.proteinText);
        this.repeatIcon = find(rootView, R.id.repeatIcon);
        this.suggestionIcon = find(rootView, R.id.suggestionIcon);
    }

    /** The child with [id]; a missing one fails with its resource name, as view binding does. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /**
     * The options anchor ValueCallback2 drops the meal menu popup from: joined to {@link #mealPhoto},
     * the icon whose click opens the meal item menu (MealViewHolder.bindMeal).
     */
    @NonNull
    public ImageView getOptionsButton() {
        return mealPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_meal_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNumberOfMealsBinding bind(@NonNull View rootView) {
        return new FragmentNumberOfMealsBinding((ConstraintLayout) rootView);
    }
}
