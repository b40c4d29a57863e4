package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of meal_card.xml, a meal's card: its name, its foods and its energy.
 */
public final class MealCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mealName;

    @NonNull
    public final TextView foods;

    @NonNull
    public final TextView calories;

    private MealCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mealName, @NonNull TextView foods, @NonNull TextView calories) {
        this.rootView = rootView;
        this.mealName = mealName;
        this.foods = foods;
        this.calories = calories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MealCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.meal_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MealCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mealName;
            TextView mealName = ViewBindings.findChildViewById(rootView, id);
            if (mealName == null) {
                break missingId;
            }

            id = R.id.foods;
            TextView foods = ViewBindings.findChildViewById(rootView, id);
            if (foods == null) {
                break missingId;
            }

            id = R.id.calories;
            TextView calories = ViewBindings.findChildViewById(rootView, id);
            if (calories == null) {
                break missingId;
            }

            return new MealCardBinding((ConstraintLayout) rootView, mealName, foods, calories);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
