package ui2;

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

/**
 * View binding of item_plan_meal_item.xml, a meal row of the plan list: separator, meal name, the card with
 * the day's calories and macros, repeated-meal and add-meal marks, the menu button and the focus border.
 */
public final class PlanMealItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout topSeparatorLayout;

    @NonNull
    public final TextView mealNameText;

    @NonNull
    public final LinearLayout mealCard;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView proteinText;

    @NonNull
    public final TextView carbsText;

    @NonNull
    public final TextView fatsText;

    @NonNull
    public final ImageView repeatedMealIcon;

    @NonNull
    public final ImageView addMealIcon;

    @NonNull
    public final TextView addMealText;

    @NonNull
    public final View menuBackground;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ComposeView focusComposeView;

    private PlanMealItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout topSeparatorLayout, @NonNull TextView mealNameText, @NonNull LinearLayout mealCard, @NonNull TextView caloriesText, @NonNull TextView proteinText, @NonNull TextView carbsText, @NonNull TextView fatsText, @NonNull ImageView repeatedMealIcon, @NonNull ImageView addMealIcon, @NonNull TextView addMealText, @NonNull View menuBackground, @NonNull ImageView menuButton, @NonNull ComposeView focusComposeView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.topSeparatorLayout = topSeparatorLayout;
        this.mealNameText = mealNameText;
        this.mealCard = mealCard;
        this.caloriesText = caloriesText;
        this.proteinText = proteinText;
        this.carbsText = carbsText;
        this.fatsText = fatsText;
        this.repeatedMealIcon = repeatedMealIcon;
        this.addMealIcon = addMealIcon;
        this.addMealText = addMealText;
        this.menuBackground = menuBackground;
        this.menuButton = menuButton;
        this.focusComposeView = focusComposeView;
    }

    /** The focus overlay (focusComposeView) under the name hideComposeViewAfterDelay hides it by. */
    @NonNull
    public ComposeView getComposeView() {
        return focusComposeView;
    }

    /**
     * The meal header row (item_plan_meal_item is the header meal's row) under the name SwitchRunnable
     * reads on a long press: joined to {@link #rootLayout}. Guess: {@link #mealCard} is the other
     * candidate.
     */
    @NonNull
    public ConstraintLayout getHeaderContainer() {
        return rootLayout;
    }

    /**
     * The header view ClickActionListener hands the tutorial's onMealClicked: the header row,
     * {@link #rootLayout}, as {@link #getHeaderContainer()}. Guess: {@link #mealCard} is the other
     * candidate.
     */
    @NonNull
    public ConstraintLayout getMealHeaderView() {
        return rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanMealItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlanMealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plan_meal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanMealItemBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.topSeparatorLayout;
            LinearLayout topSeparatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (topSeparatorLayout == null) {
                break missingId;
            }
            id = R.id.mealNameText;
            TextView mealNameText = ViewBindings.findChildViewById(rootView, id);
            if (mealNameText == null) {
                break missingId;
            }
            id = R.id.mealCard;
            LinearLayout mealCard = ViewBindings.findChildViewById(rootView, id);
            if (mealCard == null) {
                break missingId;
            }
            id = R.id.caloriesText;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }
            id = R.id.proteinText;
            TextView proteinText = ViewBindings.findChildViewById(rootView, id);
            if (proteinText == null) {
                break missingId;
            }
            id = R.id.carbsText;
            TextView carbsText = ViewBindings.findChildViewById(rootView, id);
            if (carbsText == null) {
                break missingId;
            }
            id = R.id.fatsText;
            TextView fatsText = ViewBindings.findChildViewById(rootView, id);
            if (fatsText == null) {
                break missingId;
            }
            id = R.id.repeatedMealIcon;
            ImageView repeatedMealIcon = ViewBindings.findChildViewById(rootView, id);
            if (repeatedMealIcon == null) {
                break missingId;
            }
            id = R.id.addMealIcon;
            ImageView addMealIcon = ViewBindings.findChildViewById(rootView, id);
            if (addMealIcon == null) {
                break missingId;
            }
            id = R.id.addMealText;
            TextView addMealText = ViewBindings.findChildViewById(rootView, id);
            if (addMealText == null) {
                break missingId;
            }
            id = R.id.menuBackground;
            View menuBackground = ViewBindings.findChildViewById(rootView, id);
            if (menuBackground == null) {
                break missingId;
            }
            id = R.id.menuButton;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.focusComposeView;
            ComposeView focusComposeView = ViewBindings.findChildViewById(rootView, id);
            if (focusComposeView == null) {
                break missingId;
            }
            return new PlanMealItemBinding((ConstraintLayout) rootView, rootLayout, topSeparatorLayout, mealNameText, mealCard, caloriesText, proteinText, carbsText, fatsText, repeatedMealIcon, addMealIcon, addMealText, menuBackground, menuButton, focusComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
