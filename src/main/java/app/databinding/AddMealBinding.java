package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.card.MaterialCardView;

import app.rive.runtime.kotlin.RiveAnimationView;

/**
 * View binding of add_meal_databinding.xml.
 */
public final class AddMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AddMealCompareFoodBinding compareFood;

    @NonNull
    public final ImageView bookmarkIcon;

    @NonNull
    public final LinearLayout bookmarkLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout mealLayout;

    @NonNull
    public final TextView caloriesText;

    @NonNull
    public final TextView proteinsText;

    @NonNull
    public final TextView carbsText;

    @NonNull
    public final TextView fatsText;

    @NonNull
    public final LinearLayout plannerFoodsContainer;

    @NonNull
    public final RiveAnimationView rive;

    @NonNull
    public final Button bookmarkButton;

    /** The meal card that the rechange page captures as the saved card's picture (RechangeClickHandler reads its root; guess: an include). */
    @NonNull
    public final MealCard mealCard;

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull AddMealCompareFoodBinding compareFood, @NonNull ImageView bookmarkIcon, @NonNull LinearLayout bookmarkLayout, @NonNull Button button, @NonNull LinearLayout mealLayout, @NonNull TextView caloriesText, @NonNull TextView proteinsText, @NonNull TextView carbsText, @NonNull TextView fatsText, @NonNull LinearLayout plannerFoodsContainer, @NonNull RiveAnimationView rive, @NonNull Button bookmarkButton, @NonNull MealCard mealCard) {
        this.rootView = rootView;
        this.compareFood = compareFood;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkLayout = bookmarkLayout;
        this.button = button;
        this.mealLayout = mealLayout;
        this.caloriesText = caloriesText;
        this.proteinsText = proteinsText;
        this.carbsText = carbsText;
        this.fatsText = fatsText;
        this.plannerFoodsContainer = plannerFoodsContainer;
        this.rive = rive;
        this.bookmarkButton = bookmarkButton;
        this.mealCard = mealCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_meal_databinding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMealBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.compareFood;
            View compareFoodView = ViewBindings.findChildViewById(rootView, id);
            if (compareFoodView == null) {
                break missingId;
            }
            AddMealCompareFoodBinding compareFood = AddMealCompareFoodBinding.bind(compareFoodView);

            id = R.id.bookmarkIcon;
            ImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) {
                break missingId;
            }

            id = R.id.bookmarkLayout;
            LinearLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkLayout == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.mealLayout;
            LinearLayout mealLayout = ViewBindings.findChildViewById(rootView, id);
            if (mealLayout == null) {
                break missingId;
            }

            id = R.id.caloriesText;
            TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.proteinsText;
            TextView proteinsText = ViewBindings.findChildViewById(rootView, id);
            if (proteinsText == null) {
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

            id = R.id.plannerFoodsContainer;
            LinearLayout plannerFoodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (plannerFoodsContainer == null) {
                break missingId;
            }

            id = R.id.rive;
            RiveAnimationView rive = ViewBindings.findChildViewById(rootView, id);
            if (rive == null) {
                break missingId;
            }

            id = R.id.bookmarkButton;
            Button bookmarkButton = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkButton == null) {
                break missingId;
            }

            id = R.id.mealCard;
            MaterialCardView mealCard = ViewBindings.findChildViewById(rootView, id);
            if (mealCard == null) {
                break missingId;
            }

            return new AddMealBinding((LinearLayout) rootView, compareFood, bookmarkIcon, bookmarkLayout, button, mealLayout, caloriesText, proteinsText, carbsText, fatsText, plannerFoodsContainer, rive, bookmarkButton, new MealCard(mealCard));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Binding of the meal card that {@link #mealCard} names: the card itself is its root. */
    public static final class MealCard implements ViewBinding {
        @NonNull
        private final MaterialCardView rootView;

        private MealCard(@NonNull MaterialCardView rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public MaterialCardView getRoot() {
            return rootView;
        }
    }
}
